/*
 * Declares nineteen int constants whose values 0 to 18 follow both declaration order and the name
 * suffixes 00139 to 00157 without gaps.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.animations;

public interface PopoParazziAnimationFallToFloorAtlasIDs {
    int POPOPARAZZI_SEM_SOMBRA_00139_ID = 0;
    int POPOPARAZZI_SEM_SOMBRA_00140_ID = 1;
    int POPOPARAZZI_SEM_SOMBRA_00141_ID = 2;
    int POPOPARAZZI_SEM_SOMBRA_00142_ID = 3;
    int POPOPARAZZI_SEM_SOMBRA_00143_ID = 4;
    int POPOPARAZZI_SEM_SOMBRA_00144_ID = 5;
    int POPOPARAZZI_SEM_SOMBRA_00145_ID = 6;
    int POPOPARAZZI_SEM_SOMBRA_00146_ID = 7;
    int POPOPARAZZI_SEM_SOMBRA_00147_ID = 8;
    int POPOPARAZZI_SEM_SOMBRA_00148_ID = 9;
    int POPOPARAZZI_SEM_SOMBRA_00149_ID = 10;
    int POPOPARAZZI_SEM_SOMBRA_00150_ID = 11;
    int POPOPARAZZI_SEM_SOMBRA_00151_ID = 12;
    int POPOPARAZZI_SEM_SOMBRA_00152_ID = 13;
    int POPOPARAZZI_SEM_SOMBRA_00153_ID = 14;
    int POPOPARAZZI_SEM_SOMBRA_00154_ID = 15;
    int POPOPARAZZI_SEM_SOMBRA_00155_ID = 16;
    int POPOPARAZZI_SEM_SOMBRA_00156_ID = 17;
    /**
     * Value 18 is suffix 157 minus 139; a name inserted in the middle would need every later value
     * shifted up by one to keep the run from 0 contiguous.
     */
    int POPOPARAZZI_SEM_SOMBRA_00157_ID = 18;
}
