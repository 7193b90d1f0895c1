/*
 * Looks up the device's country code in the background and stores it in shared preferences under
 * one key. getSavedGeocoderCountryCode reads that key back, with an empty string as the default.
 * doInBackground first clears the stored value, then reverse-geocodes the last known location and
 * writes the first address's country code. Readers therefore see an empty string while a lookup
 * runs, when no location is known, or when geocoding throws.
 */
package com.evtetec.wdpro.commons.monitor;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import com.evtetec.wdpro.commons.utils.SharedPreferenceUtility;
import com.evtetec.wdpro.dlog.DLog;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeoCoderTask extends AsyncTask {

    public static final String GEOCODER_COUNTRY_CODE = "geolocation_country_code";
    public final Context appContext;
    public final LocationMonitor locationMonitor;


    public GeoCoderTask(Context applicationContext, LocationMonitor locationMonitor) {
        this.appContext = applicationContext;
        this.locationMonitor = locationMonitor;
    }

    @Override
    public Void doInBackground(Object... params) {
        // Clearing first means a code from an earlier run never survives a skipped or failed
        // lookup.
        SharedPreferenceUtility.putString(appContext, GEOCODER_COUNTRY_CODE, "");

        Location location = locationMonitor.getLastKnownLocation(true);
        // Locale.US fixes the language of the returned addresses.
        Geocoder geocoder = new Geocoder(appContext, Locale.US);

        if (location != null) {
            String countryCode = "";
            try {
                // Asks for at most one address; an empty or null list leaves countryCode as the
                // empty string that is then stored.
                List<Address> addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addressList != null && !addressList.isEmpty()) {
                    countryCode = addressList.get(0).getCountryCode();
                }
                SharedPreferenceUtility.putString(appContext, GEOCODER_COUNTRY_CODE, countryCode);
            } catch (IOException e) {
                DLog.e(e, "missing geolocation trying get country code");
            }
        } else {
            DLog.d("geolocation disabled trying get country code: geocoder: %s", geocoder);
        }

        return null;
    }

    public static String getSavedGeocoderCountryCode(Context context) {
        return SharedPreferenceUtility.getString(context, GEOCODER_COUNTRY_CODE, "");
    }
}
