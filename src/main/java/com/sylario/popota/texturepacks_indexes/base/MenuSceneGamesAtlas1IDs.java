/*
 * Two constants, 0 and 1, one for each entry in this group.
 */
package com.sylario.popota.texturepacks_indexes.base;

public interface MenuSceneGamesAtlas1IDs {
    int GAME1_ID = 0;
    int GAME2_ID = 1;
}
