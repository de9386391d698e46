/*
 * Numbering restarts here: GAME3_ID and GAME4_ID are 0 and 1.
 */
package com.sylario.popota.texturepacks_indexes.base;

public interface MenuSceneGamesAtlas2IDs {
    int GAME3_ID = 0;
    int GAME4_ID = 1;
}
