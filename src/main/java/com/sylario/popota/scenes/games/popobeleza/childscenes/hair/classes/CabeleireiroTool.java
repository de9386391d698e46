/*
 * Names the stylist tools; Cabelo's touch handler reacts to four of them.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes;

public enum CabeleireiroTool {
    HAIRDRYER,
    SCISSORS,
    HAIRBRUSH,
    TRESSES,
    EXTENSIONS,
    SHOWER,
    ADD_HAIR
}
