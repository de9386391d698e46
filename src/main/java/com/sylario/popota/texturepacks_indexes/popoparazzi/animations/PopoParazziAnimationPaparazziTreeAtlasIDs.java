/*
 * Declares thirty-four int constants whose values run from 0 to 33, one per name, in declaration
 * order.
 */
package com.sylario.popota.texturepacks_indexes.popoparazzi.animations;

public interface PopoParazziAnimationPaparazziTreeAtlasIDs {
    /**
     * Suffixes start at 0001 while values start at 0, so each value is its suffix minus one.
     */
    int FOLHAS0001_ID = 0;
    int FOLHAS0002_ID = 1;
    int FOLHAS0003_ID = 2;
    int FOLHAS0004_ID = 3;
    int FOLHAS0005_ID = 4;
    int FOLHAS0006_ID = 5;
    int FOLHAS0007_ID = 6;
    int FOLHAS0008_ID = 7;
    int FOLHAS0009_ID = 8;
    int FOLHAS0010_ID = 9;
    int FOLHAS0011_ID = 10;
    int FOLHAS0012_ID = 11;
    int FOLHAS0013_ID = 12;
    int FOLHAS0014_ID = 13;
    int FOLHAS0015_ID = 14;
    int FOLHAS0016_ID = 15;
    int FOLHAS0017_ID = 16;
    int FOLHAS0018_ID = 17;
    int FOLHAS0019_ID = 18;
    int FOLHAS0020_ID = 19;
    int FOLHAS0021_ID = 20;
    int FOLHAS0022_ID = 21;
    int FOLHAS0023_ID = 22;
    int FOLHAS0024_ID = 23;
    int FOLHAS0025_ID = 24;
    int FOLHAS0026_ID = 25;
    int FOLHAS0027_ID = 26;
    int FOLHAS0028_ID = 27;
    int FOLHAS0029_ID = 28;
    int FOLHAS0030_ID = 29;
    int FOLHAS0031_ID = 30;
    int FOLHAS0032_ID = 31;
    int FOLHAS0033_ID = 32;
    /**
     * Last constant: suffix 0034 gives 34 - 1 = 33, the highest value, for thirty-four distinct
     * values in all.
     */
    int FOLHAS0034_ID = 33;

}
