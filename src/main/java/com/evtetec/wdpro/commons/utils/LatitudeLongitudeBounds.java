/*
 * Axis-aligned box given by two corner points, whose contains test compares each coordinate
 * against both corners.
 */
package com.evtetec.wdpro.commons.utils;

/**
 * A map rectangle between its south-west and north-east corners (edges included).
 */
public class LatitudeLongitudeBounds {

    private final LatitudeLongitude southWest;
    private final LatitudeLongitude northEast;

    public LatitudeLongitudeBounds(LatitudeLongitude southWest, LatitudeLongitude northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    /**
     * Inclusive on all four edges: with south-west (0,0) and north-east (10,10), point (10,5)
     * gives true and (10.1,5) gives false.
     */
    public boolean contains(LatitudeLongitude point) {
        return point.getLatitude() >= southWest.getLatitude() && point.getLatitude() <= northEast.getLatitude()
                && point.getLongitude() >= southWest.getLongitude() && point.getLongitude() <= northEast.getLongitude();
    }
}
