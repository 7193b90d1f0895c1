package com.evtetec.wdpro.commons.monitor;

import com.evtetec.wdpro.analytics.AnalyticsHelper;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A class to track the time to load the application.
 */
@Singleton
public class AnalyticsTimeTracker {

	public final AnalyticsHelper analyticsHelper;

	/**
	 * Stays 0 until startTracking runs, so an earlier trackTime would measure from the epoch.
	 */
	public long start;
	public AtomicBoolean analyticsSent = new AtomicBoolean(false);

	@Inject
	public AnalyticsTimeTracker(AnalyticsHelper analyticsHelper) {
		this.analyticsHelper = analyticsHelper;
	}

	/**
	 * Starts measuring the time to load the application.
	 */
	public void startTracking() {
		start = System.currentTimeMillis();
	}

	/**
	 * Sends the application load time once.
	 */
	public void trackTime() {
		// Sends at most once per instance, even across threads; later calls do nothing.
		if (!analyticsSent.getAndSet(true)) {
			// 2345 ms gives "2.345". Uses the default locale, so the decimal separator may be a
			// comma.
			String time = String.format("%.3f", (float) getTime() / 1000);
			Map<String, Object> params = analyticsHelper.getDefaultContext();
			params.put("app.loadtime", time);
			analyticsHelper.trackAction("App Load Time", params);
		}
	}

	private long getTime() {
		return System.currentTimeMillis() - start;
	}
}
