/*
 * Declares twenty-seven int constants whose values 0 to 26 follow both declaration order and the
 * name suffixes 00080 to 00106, with no gaps or repeats.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.animations;

/**
 * As compile-time constants, these values are copied by the Java compiler into each class that
 * uses them, so a renumbering only takes effect there once those classes are recompiled.
 */
public interface PopoParazziAnimationSlideAtlasIDs {
    int POPOPARAZZI_SEM_SOMBRA_00080_ID = 0;
    int POPOPARAZZI_SEM_SOMBRA_00081_ID = 1;
    int POPOPARAZZI_SEM_SOMBRA_00082_ID = 2;
    int POPOPARAZZI_SEM_SOMBRA_00083_ID = 3;
    int POPOPARAZZI_SEM_SOMBRA_00084_ID = 4;
    int POPOPARAZZI_SEM_SOMBRA_00085_ID = 5;
    int POPOPARAZZI_SEM_SOMBRA_00086_ID = 6;
    int POPOPARAZZI_SEM_SOMBRA_00087_ID = 7;
    int POPOPARAZZI_SEM_SOMBRA_00088_ID = 8;
    int POPOPARAZZI_SEM_SOMBRA_00089_ID = 9;
    int POPOPARAZZI_SEM_SOMBRA_00090_ID = 10;
    int POPOPARAZZI_SEM_SOMBRA_00091_ID = 11;
    int POPOPARAZZI_SEM_SOMBRA_00092_ID = 12;
    int POPOPARAZZI_SEM_SOMBRA_00093_ID = 13;
    int POPOPARAZZI_SEM_SOMBRA_00094_ID = 14;
    int POPOPARAZZI_SEM_SOMBRA_00095_ID = 15;
    int POPOPARAZZI_SEM_SOMBRA_00096_ID = 16;
    int POPOPARAZZI_SEM_SOMBRA_00097_ID = 17;
    int POPOPARAZZI_SEM_SOMBRA_00098_ID = 18;
    int POPOPARAZZI_SEM_SOMBRA_00099_ID = 19;
    int POPOPARAZZI_SEM_SOMBRA_00100_ID = 20;
    int POPOPARAZZI_SEM_SOMBRA_00101_ID = 21;
    int POPOPARAZZI_SEM_SOMBRA_00102_ID = 22;
    int POPOPARAZZI_SEM_SOMBRA_00103_ID = 23;
    int POPOPARAZZI_SEM_SOMBRA_00104_ID = 24;
    int POPOPARAZZI_SEM_SOMBRA_00105_ID = 25;
    /**
     * Final value 26 is suffix 106 minus 80, so the type covers 26 + 1 = 27 values.
     */
    int POPOPARAZZI_SEM_SOMBRA_00106_ID = 26;
}
