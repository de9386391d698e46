/*
 * Declares sixteen int constants valued 0 to 15 in declaration order, but unlike the sibling
 * interfaces the values do not follow the numeric name suffixes.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.animations;

public interface PopoParazziAnimationRunningAtlasIDs {
    /**
     * The underscore-prefixed names, suffixes 00043 to 00052, take the first values 0 to 9.
     */
    int _POPOPARAZZI_SEM_SOMBRA_00043_ID = 0;
    int _POPOPARAZZI_SEM_SOMBRA_00044_ID = 1;
    int _POPOPARAZZI_SEM_SOMBRA_00045_ID = 2;
    int _POPOPARAZZI_SEM_SOMBRA_00046_ID = 3;
    int _POPOPARAZZI_SEM_SOMBRA_00047_ID = 4;
    int _POPOPARAZZI_SEM_SOMBRA_00048_ID = 5;
    int _POPOPARAZZI_SEM_SOMBRA_00049_ID = 6;
    int _POPOPARAZZI_SEM_SOMBRA_00050_ID = 7;
    int _POPOPARAZZI_SEM_SOMBRA_00051_ID = 8;
    int _POPOPARAZZI_SEM_SOMBRA_00052_ID = 9;
    /**
     * Lower suffixes 00037 to 00042 come after them and take 10 to 15, so sorting by suffix does
     * not give value order.
     */
    int POPOPARAZZI_SEM_SOMBRA_00037_ID = 10;
    int POPOPARAZZI_SEM_SOMBRA_00038_ID = 11;
    int POPOPARAZZI_SEM_SOMBRA_00039_ID = 12;
    int POPOPARAZZI_SEM_SOMBRA_00040_ID = 13;
    int POPOPARAZZI_SEM_SOMBRA_00041_ID = 14;
    int POPOPARAZZI_SEM_SOMBRA_00042_ID = 15;
}
