package com.telnono.smart.common.common;

/**
 * A seed mark, x and y as fractions (0 to 1) of the picture's width and height.
 */
public class Point {
    private float x;
    private float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
