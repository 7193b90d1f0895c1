package com.evtetec.wdpro.commons.monitor;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The class which takes care of the reachability (location/connection information) for the analytics tracking.
 *
 */
@Singleton
public class AnalyticsReachabilityTracker {

	/**
	 * Null until the first change is handled, so the first report shows "Unreachable" as the
	 * previous state.
	 */
	public NetworkInfo previousEvent;
	public final Bus bus;
	public final Context context;
	public final OnSingleLocationUpdateListener locationListener;
	public final ReachabilityMonitor reachabilityMonitor;
	public final LocationMonitor locationMonitor;
	public final AnalyticsHelper analyticsHelper;
	/**
	 * Keeps start and stop paired, so the bus and monitor are started once and stopped only after
	 * a start.
	 */
	public final AtomicBoolean isRunning = new AtomicBoolean(false);

	/**
	 * Listen to location events to update the tracking.
	 */
	private class OnSingleLocationUpdateListener {
		/**
		 * Keeps the single-update listener on the bus at most once, even when several requests
		 * overlap.
		 */
		public AtomicBoolean registered = new AtomicBoolean(false);

		@Subscribe
		public void onLocationUpdateEvent(LocationMonitorEventListener.LocationUpdateEvent event) {
			locationEventAction();
		}

		@Subscribe
		public void onLocationUnchangedEvent(LocationMonitorEventListener.LocationUnchangedEvent event) {
			locationEventAction();
		}

		@Subscribe
		public void onNoLocationEvent(LocationMonitorEventListener.LocationNoProviderEvent event) {
			locationEventAction();
		}

		/**
		 * Any of the three location outcomes ends the wait. The listener is unregistered first so
		 * later location events do not report again.
		 */
		private void locationEventAction() {
			// getAndSet means only one of several events arriving together does the unregister.
			if (locationListener.registered.getAndSet(false)) {
				bus.unregister(locationListener);
			}

			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			handleNetworkReachabilityChange(connectivityManager.getActiveNetworkInfo());
		}
	}

	@Inject
	public AnalyticsReachabilityTracker(Context context, Bus bus, ReachabilityMonitor reachabilityMonitor,
			LocationMonitor locationMonitor, AnalyticsHelper analyticsHelper) {
		this.context = context;
		this.locationMonitor = locationMonitor;
		this.analyticsHelper = analyticsHelper;
		this.reachabilityMonitor = reachabilityMonitor;
		this.bus = bus;
		this.locationListener = new OnSingleLocationUpdateListener();
	}

	/**
	 * Null or disconnected gives "Unreachable". Any connected type other than WiFi is reported as
	 * "Phone Carrier".
	 */
	private String getConnectionStatus(NetworkInfo info) {
		if (info != null && info.isConnected()) {
			boolean isWiFi = info.getType() == ConnectivityManager.TYPE_WIFI;
			return isWiFi ? "WiFi" : "Phone Carrier";
		}
		return "Unreachable";
	}

	/**
	 * Updates the analytics helper information with the current location (if available) and network information. Also
	 * keeps track of the previous network event.
	 *
	 * @param networkInfo
	 *            the network event information.
	 */
	private void handleNetworkReachabilityChange(NetworkInfo networkInfo) {
		Location approxLocation = locationMonitor.getLastKnownLocation(true);
		Map<String, Object> reachabilityInfo = analyticsHelper.getDefaultContext();
		reachabilityInfo.put("previous.reachability", getConnectionStatus(previousEvent));
		// lat and long are left out when no last known location exists.
		if (approxLocation != null) {
			reachabilityInfo.put("lat", approxLocation.getLatitude());
			reachabilityInfo.put("long", approxLocation.getLongitude());
		}

		boolean isNetworkAvailable = networkInfo != null && networkInfo.isConnected();
		reachabilityInfo.put("connectivity", isNetworkAvailable ? "1" : "0");
		reachabilityInfo.put("reachability", getConnectionStatus(networkInfo));

		analyticsHelper.trackLocation(approxLocation, reachabilityInfo);

		// keep this network event, reported as the previous reachability next time
		previousEvent = networkInfo;
	}

	@Subscribe
	public void onNetworkReachabilityEvent(ReachabilityMonitor.NetworkReachabilityEvent event) {
		// Events without a change event are ignored and leave previousEvent untouched.
		if (event.getChangeEvent() != null) {
			handleNetworkReachabilityChange(event.getChangeEvent().getActiveNetworkInfo());
		}
	}

	/**
	 * Starts to track the network reachability and location (if available) for the analytics.
	 */
	public void startTracking() {
		// A repeat start while already running does nothing.
		if (isRunning.getAndSet(true)) {
			//do nothing
		} else {
			bus.register(this);
			reachabilityMonitor.startMonitor();
		}
	}

	/**
	 * Stops tracking the network reachability and location (if available) for the analytics.
	 */
	public void stopTracking() {
		if (isRunning.getAndSet(false)) {
			bus.unregister(this);
			reachabilityMonitor.stopMonitor();
		}
	}

	/**
	 * Requests a single location update, after which the network and location information is tracked.
	 */
	public void trackNetworkAndLocationInfo() {
		// Registers before scheduling, so an update posted right away still reaches the listener.
		if (!locationListener.registered.getAndSet(true)) {
			bus.register(locationListener);
		}
		locationMonitor.scheduleSingleLocationUpdate(false);
	}
}
