/*
 * Moves a Location to a random point within a given radius and records that radius as its
 * accuracy.
 */
package com.evtetec.messaging.mobile.android.lib.util;

import android.location.Location;

import java.util.Random;

public class LocationErrorInjector {

    public Random random;

    public LocationErrorInjector() {
        random = new Random();
    }

    public Location injectError(Location location, float accuracy) {
        double originalLatitude = location.getLatitude();
        double originalLongitude = location.getLongitude();

        double randomBearing = randomBearing();
        double randomDistance = randomDistance(accuracy);

        // Polar-to-grid step, scaled by 111111 and, for longitude, by cos(latitude). Example:
        // accuracy 100, nextDouble 0.5 gives distance 50; a bearing of π/2 puts it all into
        // latitude, 50/111111. At latitude 60 the cosine is 0.5, which doubles the longitude
        // offset.
        double latError = randomDistance * Math.sin(randomBearing);
        double lngError = randomDistance * Math.cos(randomBearing) / (Math.cos(Math.toRadians(originalLatitude)) * 111111);

        // Works on a copy, so the caller's Location is left unchanged.
        Location expanded = new Location(location);
        expanded.setLatitude(originalLatitude + latError / 111111);
        expanded.setLongitude(originalLongitude + lngError);
        expanded.setAccuracy(accuracy);

        return expanded;
    }

    public double randomBearing() {
        return random.nextDouble() * 2 * Math.PI;
    }

    public double randomDistance(double range) {
        // A zero or negative range yields no offset, so only the accuracy changes.
        if (range <= 0) {
            return 0;
        }
        return random.nextDouble() * range;
    }
}
