/*
 * Declares eighteen int constants whose values run from 0 to 17 in declaration order, matching the
 * name suffixes 00159 to 00176 without gaps.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.animations;

public interface PopoParazziAnimationBangToWallAtlasIDs {
    int POPOPARAZZI_SEM_SOMBRA_00159_ID = 0;
    int POPOPARAZZI_SEM_SOMBRA_00160_ID = 1;
    int POPOPARAZZI_SEM_SOMBRA_00161_ID = 2;
    int POPOPARAZZI_SEM_SOMBRA_00162_ID = 3;
    int POPOPARAZZI_SEM_SOMBRA_00163_ID = 4;
    int POPOPARAZZI_SEM_SOMBRA_00164_ID = 5;
    int POPOPARAZZI_SEM_SOMBRA_00165_ID = 6;
    int POPOPARAZZI_SEM_SOMBRA_00166_ID = 7;
    int POPOPARAZZI_SEM_SOMBRA_00167_ID = 8;
    int POPOPARAZZI_SEM_SOMBRA_00168_ID = 9;
    int POPOPARAZZI_SEM_SOMBRA_00169_ID = 10;
    int POPOPARAZZI_SEM_SOMBRA_00170_ID = 11;
    int POPOPARAZZI_SEM_SOMBRA_00171_ID = 12;
    int POPOPARAZZI_SEM_SOMBRA_00172_ID = 13;
    int POPOPARAZZI_SEM_SOMBRA_00173_ID = 14;
    int POPOPARAZZI_SEM_SOMBRA_00174_ID = 15;
    int POPOPARAZZI_SEM_SOMBRA_00175_ID = 16;
    /**
     * Last and highest value: each value is its name suffix minus 159, so 176 - 159 = 17, giving
     * 17 + 1 = 18 distinct values.
     */
    int POPOPARAZZI_SEM_SOMBRA_00176_ID = 17;
}
