package com.evtetec.wdpro.analytics;

import android.app.Application;

import java.util.Map;

/**
 * Helper interface to act as a container for AB Testing, regardless of the service provider.
 */
public interface ABTestingHelper {

	/**
	 * Callback interface to return the result of the abtesting.
	 */
	interface ABTestingCallback {
		/**
		 * The Adobe implementation passes this string on unparsed, straight from its Target
		 * callback. Nothing in this interface fixes which thread makes the call, so
		 * implementations that touch views should not assume the main thread.
		 */
		void processResponse(final String response);
	}

	/**
	 * Initializes the AB Testing Helper with the specific Application object.
	 *
	 * @param application
	 *            the object to initialize from.
	 */
	void init(final Application application);

	/**
	 * Initializes the AB Testing Helper with the specific Application object.
	 *
	 * @param application
	 *            the object to initialize from.
	 * @param prod
	 *            the selected profile, true if prod, false if qa.
	 */
	void init(final Application application, final boolean prod);

	/**
	 * Executes a request to the AB Testing service.
	 *
	 * @param mBox
	 *            the box selected for the request.
	 * @param sessionId
	 *            the session id of the abtest.
	 * @param params
	 *            the parameter map of data to send.
	 * @param callback
	 *            the callback object to execute in response to the service.
	 */
	void executeRequest(final String mBox, String sessionId, final Map<String, Object> params,
			final ABTestingCallback callback);

	/**
	 * Executes an order confirm request to the AB Testing service.
	 *
	 * @param mBox
	 *            the box selected for the request.
	 * @param sessionId
	 *            the session id of the abtest.
	 * @param params
	 *            the parameter map of data to send.
	 * @param callback
	 *            the callback object to execute in response to the service.
	 */
	void createOrderConfirmRequest(final String mBox, final String sessionId, final String orderId,
			final String orderTotal, final Map<String, Object> params,
			final ABTestingCallback callback);
}
