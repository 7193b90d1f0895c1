/*
 * Tracks device location with Google Play services, using a GoogleApiClient connection and a fused
 * location client. start connects the client when location is enabled. Once connected, onConnected
 * seeds lastLocation from the last known fix and requests periodic updates, and each update passes
 * through optional error injection before replacing lastLocation. stop disconnects, removes
 * updates and clears updatesRequested, so the next start requests updates again.
 */
package com.evtetec.messaging.mobile.android.lib.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.evtetec.messaging.mobile.android.lib.config.ContextProvider;
import com.evtetec.messaging.mobile.android.lib.config.SettingsProvider;
import com.evtetec.messaging.mobile.android.lib.util.LocationErrorInjector;
import com.evtetec.messaging.mobile.android.lib.util.UmLog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;

/**
 * Encapsulates the updating of the location
 */
public class UMLocationTracker implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public ContextProvider contextProvider;
    public SettingsProvider settings;
    public LocationErrorInjector errorInjector;

    public GoogleApiClient apiClient;
    public FusedLocationProviderClient fusedClient;

    /**
     * Replaces lastLocation on each non-null result; availability changes are only logged.
     */
    public LocationCallback locationCallback;
    /**
     * True while updates are registered with fusedClient; it guards against registering twice
     * between start and stop.
     */
    public boolean updatesRequested;

    public Location lastLocation;
    public LocationRequest locationRequest;

    public UMLocationTracker(
            final ContextProvider contextProvider,
            final SettingsProvider settings,
            final LocationErrorInjector errorInjector) {
        this.contextProvider = contextProvider;
        this.settings = settings;
        this.errorInjector = errorInjector;

        Context context = contextProvider.getContext();

        // This object receives the connect and failure callbacks, and the connect callback is what
        // triggers the request for updates.
        apiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        fusedClient = LocationServices.getFusedLocationProviderClient(context);
        configureRequest();

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                if (result != null) {
                    lastLocation = applyErrorInjection(result.getLastLocation());
                    UmLog.debug("onLocationResult -> New Location: " + lastLocation.toString());
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability availability) {
                if (availability.isLocationAvailable()) {
                    UmLog.debug("onLocationAvailability->Location is available");
                } else {
                    UmLog.debug("onLocationAvailability->Location is not available");
                }
            }

        };
        updatesRequested = false;
        new ArrayList<>();
    }

    /**
     * Returns the location unchanged unless injection is enabled, the multiplier is above 0 and
     * the location is not null. With multiplier 0 or a null fix, nothing is altered.
     */
    public final Location applyErrorInjection(Location location) {
        if (settings.isLocationErrorInjectionEnabled()) {
            int errorMultiplier = settings.getLocationErrorMultiplier();
            if (errorMultiplier > 0 && location != null) {
                location = errorInjector.injectError(location, errorMultiplier);
            }
        }

        return location;
    }

    public synchronized Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Either fine or coarse permission counts as permitted. Without permission nothing happens,
     * and since updatesRequested stays false, a later call retries once permission is granted.
     */
    public final void requestUpdatesIfPermitted() {
        boolean permitted = ContextCompat.checkSelfPermission(
                    contextProvider.getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    contextProvider.getContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED;

        // Seeds lastLocation from the last known fix only while it is null, so a value from
        // updates is never overwritten.
        if (lastLocation == null && permitted) {
            lastLocation = applyErrorInjection(
                LocationServices.FusedLocationApi.getLastLocation(apiClient)
            );
        }

        // location updates are requested only once, and only with a location permission
        if (!updatesRequested && permitted) {
            UmLog.debug("requestLocationUpdates");
            // Callbacks are delivered on the looper of the thread making this call.
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            updatesRequested = true;
        }
    }

    /**
     * Covers three cases. An already connected client requests updates directly. An idle client
     * starts connecting, and onConnected requests updates later. A connection already in progress
     * is left to finish.
     */
    public final void connectIfEnabled() {
        if (settings.isLocationEnabled()) {
            UmLog.debug("Location services enabled");
            if (apiClient.isConnected()) {
                UmLog.debug("Location Client already connected");
                requestUpdatesIfPermitted();
            } else if (!apiClient.isConnecting()) {
                UmLog.debug("Connecting Location Client");
                apiClient.connect();
            }
        } else {
            UmLog.debug("Location services disabled");
        }
    }

    public synchronized void start() {
        connectIfEnabled();
    }

    /**
     * Unlike start, this is not gated on the location setting, so it always tears down.
     */
    public synchronized void stop() {
        UmLog.debug("Disconnect Location Client");
        apiClient.disconnect();
        fusedClient.removeLocationUpdates(locationCallback);
        updatesRequested = false;
    }

    @Override
    public void onConnected(Bundle bundle) {
        UmLog.debug("Location client connected");
        requestUpdatesIfPermitted();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Only logs; nothing here reconnects or requests updates again.
        UmLog.debug("Location client suspended, cause: %d", cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        UmLog.warn("Location client connection failed");
    }

    /**
     * Asks for an update about every 60 s, accepts them as often as every 30 s, and uses balanced
     * power accuracy.
     */
    public void configureRequest(){
        locationRequest = new LocationRequest();
        locationRequest.setInterval(60000L);
        locationRequest.setFastestInterval(30000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

    }
}
