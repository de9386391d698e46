/*
 * Declares thirty int constants whose values run from 0 to 29, one per name, in declaration order.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.animations;

/**
 * Fields of an interface are implicitly public, static and final, so each value here is a fixed
 * compile-time constant that any implementing or referencing class reads by name.
 */
public interface PopoParazziAnimationPaparazziAtlasIDs {
    int ANIM_PAPARAZZI0000_ID = 0;
    int ANIM_PAPARAZZI0001_ID = 1;
    int ANIM_PAPARAZZI0002_ID = 2;
    int ANIM_PAPARAZZI0003_ID = 3;
    int ANIM_PAPARAZZI0004_ID = 4;
    int ANIM_PAPARAZZI0005_ID = 5;
    int ANIM_PAPARAZZI0006_ID = 6;
    int ANIM_PAPARAZZI0007_ID = 7;
    int ANIM_PAPARAZZI0008_ID = 8;
    int ANIM_PAPARAZZI0009_ID = 9;
    int ANIM_PAPARAZZI0010_ID = 10;
    int ANIM_PAPARAZZI0011_ID = 11;
    int ANIM_PAPARAZZI0012_ID = 12;
    int ANIM_PAPARAZZI0013_ID = 13;
    int ANIM_PAPARAZZI0014_ID = 14;
    int ANIM_PAPARAZZI0015_ID = 15;
    int ANIM_PAPARAZZI0016_ID = 16;
    int ANIM_PAPARAZZI0017_ID = 17;
    int ANIM_PAPARAZZI0018_ID = 18;
    int ANIM_PAPARAZZI0019_ID = 19;
    int ANIM_PAPARAZZI0020_ID = 20;
    int ANIM_PAPARAZZI0021_ID = 21;
    int ANIM_PAPARAZZI0022_ID = 22;
    int ANIM_PAPARAZZI0023_ID = 23;
    int ANIM_PAPARAZZI0024_ID = 24;
    int ANIM_PAPARAZZI0025_ID = 25;
    int ANIM_PAPARAZZI0026_ID = 26;
    int ANIM_PAPARAZZI0027_ID = 27;
    int ANIM_PAPARAZZI0028_ID = 28;
    /**
     * Here the four-digit suffix equals the value itself, 0029 giving 29, unlike the sibling
     * interfaces whose suffixes are offset from their values.
     */
    int ANIM_PAPARAZZI0029_ID = 29;
}
