package com.evtetec.wdpro.commons.utils;

import android.location.Location;

/**
 * Location helpers for the location monitors.
 */
public final class LocationUtils {

    private static final long TWO_MINUTES = 2 * 60 * 1000;
    private static final int SIGNIFICANT_ACCURACY_LOSS_METERS = 200;

    private LocationUtils() {
    }

    /**
     * True when the new fix should replace the current one: there is none, the new one is more
     * than two minutes newer, or it is not older and not less accurate (or newer, from the same
     * provider, and not much less accurate). A fix more than two minutes older never wins.
     */
    public static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            return true;
        }
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        if (timeDelta > TWO_MINUTES) {
            return true;
        } else if (timeDelta < -TWO_MINUTES) {
            return false;
        }
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean sameProvider = location.getProvider() == null
                ? currentBestLocation.getProvider() == null : location.getProvider().equals(currentBestLocation.getProvider());
        if (accuracyDelta < 0) {
            return true;
        } else if (timeDelta > 0 && accuracyDelta <= 0) {
            return true;
        }
        return timeDelta > 0 && accuracyDelta <= SIGNIFICANT_ACCURACY_LOSS_METERS && sameProvider;
    }
}
