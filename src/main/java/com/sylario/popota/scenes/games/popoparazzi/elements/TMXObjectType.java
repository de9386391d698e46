/*
 * Groups objects into obstacle, coin and paparazzi kinds, each with a fixed integer and a string;
 * PAPARAZZI maps to "photographer".
 */
package com.sylario.popota.scenes.games.popoparazzi.elements;

public enum TMXObjectType {

    OBSTACLE(1),
    COIN(2),
    PAPARAZZI(3);


    private int val;

    TMXObjectType(int v) {
        this.val = v;
    }

    public String getType() {
        return this.val == TMXObjectType.OBSTACLE.val ? "obstacle" : this.val == TMXObjectType.COIN.val ? "coin" : "photographer";
    }

    public int getVal() {
        return this.val;
    }

}
