/*
 * Names the kinds of objects a level can contain. Each constant carries a fixed integer from 1 to
 * 14 and maps to a string name and a score.
 */
package com.sylario.popota.scenes.games.popoparazzi.elements;

public enum TMXObjectName {

    BENCH(1),
    BOXES(2),
    BAG(3),
    ROCKS(4),
    CONSTRUCTION(5),
    FIRE_HYDRANT(6),
    MAIL(7),
    PAPARAZZI_BOTTOM(8),
    PAPARAZZI_TOP(9),
    PAPARAZZI_TREE(10),
    COIN5(11), /* 5 */
    COIN10(12), /* 10 */
    COIN15(13), /* 15 */
    FINISH(14);

    private static final int SCORE_ADD_0 = 0;
    private static final int SCORE_ADD_5 = 5;
    private static final int SCORE_ADD_10 = 10;
    private static final int SCORE_ADD_15 = 15;

    private int val;

    TMXObjectName(int val) {
        this.val = val;
    }

    /**
     * Every constant's val has a case, so the empty string is returned only for a val outside 1 to
     * 14. Some strings differ from the constant names: BAG gives "bags", PAPARAZZI_TOP gives
     * "photographerTop" and FINISH gives "endGame".
     */
    public String getName() {
        String name = "";

        switch (val) {
            case 1:
                name = "bench";
                break;
            case 2:
                name = "boxes";
                break;
            case 3:
                name = "bags";
                break;
            case 4:
                name = "rocks";
                break;
            case 5:
                name = "construction";
                break;
            case 6:
                name = "fireHydrant";
                break;
            case 7:
                name = "mail";
                break;
            case 8:
                name = "photographerBottom";
                break;
            case 9:
                name = "photographerTop";
                break;
            case 10:
                name = "photographerTree";
                break;
            case 11:
                name = "coin5";
                break;
            case 12:
                name = "coin10";
                break;
            case 13:
                name = "coin15";
                break;
            case 14:
                name = "endGame";
                break;
        }

        return name;
    }

    /**
     * Only the three coin constants score, giving 5, 10 and 15, and every other constant, FINISH
     * included, adds 0. For example COIN10 has val 12, fails the first test, matches the second
     * and returns 10.
     */
    public int getScore() {
        return val == COIN5.getVal() ? SCORE_ADD_5 : val == COIN10.getVal() ? SCORE_ADD_10 : val == COIN15.getVal() ? SCORE_ADD_15 : SCORE_ADD_0;
    }

    public int getVal() {
        return val;
    }

}
