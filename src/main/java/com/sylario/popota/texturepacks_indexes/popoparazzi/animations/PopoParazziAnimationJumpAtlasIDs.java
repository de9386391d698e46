/*
 * Declares eighteen int constants whose values run from 0 to 17 in declaration order, following
 * the name suffixes 00053 to 00070 in steps of one.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.animations;

public interface PopoParazziAnimationJumpAtlasIDs {
    int POPOPARAZZI_SEM_SOMBRA_00053_ID = 0;
    int POPOPARAZZI_SEM_SOMBRA_00054_ID = 1;
    int POPOPARAZZI_SEM_SOMBRA_00055_ID = 2;
    int POPOPARAZZI_SEM_SOMBRA_00056_ID = 3;
    int POPOPARAZZI_SEM_SOMBRA_00057_ID = 4;
    int POPOPARAZZI_SEM_SOMBRA_00058_ID = 5;
    int POPOPARAZZI_SEM_SOMBRA_00059_ID = 6;
    int POPOPARAZZI_SEM_SOMBRA_00060_ID = 7;
    int POPOPARAZZI_SEM_SOMBRA_00061_ID = 8;
    int POPOPARAZZI_SEM_SOMBRA_00062_ID = 9;
    int POPOPARAZZI_SEM_SOMBRA_00063_ID = 10;
    int POPOPARAZZI_SEM_SOMBRA_00064_ID = 11;
    int POPOPARAZZI_SEM_SOMBRA_00065_ID = 12;
    int POPOPARAZZI_SEM_SOMBRA_00066_ID = 13;
    int POPOPARAZZI_SEM_SOMBRA_00067_ID = 14;
    int POPOPARAZZI_SEM_SOMBRA_00068_ID = 15;
    int POPOPARAZZI_SEM_SOMBRA_00069_ID = 16;
    /**
     * Each value is its suffix minus 53, so 70 - 53 = 17 here, and no two constants share a value.
     */
    int POPOPARAZZI_SEM_SOMBRA_00070_ID = 17;
}
