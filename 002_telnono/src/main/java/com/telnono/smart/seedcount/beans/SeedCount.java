package com.telnono.smart.seedcount.beans;

import com.telnono.smart.common.common.Point;

import java.util.List;

/**
 * The seeds found in a picture: the seed size in pixels and each seed's centre.
 */
public class SeedCount {
    private float size;
    private List<Point> points;

    public float getSize() {
        return size;
    }

    public List<Point> getPoints() {
        return points;
    }
}
