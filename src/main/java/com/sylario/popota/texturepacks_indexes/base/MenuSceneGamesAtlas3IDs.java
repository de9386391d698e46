/*
 * Numbering restarts again: GAME5_ID and GAME6_ID are 0 and 1.
 */
package com.sylario.popota.texturepacks_indexes.base;

public interface MenuSceneGamesAtlas3IDs {
    int GAME5_ID = 0;
    int GAME6_ID = 1;
}
