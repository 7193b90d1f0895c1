/*
 * Immutable pair of degrees, stored as given with no range check or normalization; without equals
 * or hashCode, two points compare by identity.
 */
package com.evtetec.wdpro.commons.utils;

/**
 * A point on the map, in degrees.
 */
public class LatitudeLongitude {

    private final double latitude;
    private final double longitude;

    public LatitudeLongitude(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
