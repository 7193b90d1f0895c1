package com.evtetec.wdpro.analytics;

import android.app.Application;

import com.adobe.mobile.Config;
import com.adobe.mobile.Target;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

/**
 * Implementation of the AB Testing Helper Interface that leverages Adobe SDK.
 */
@Singleton
public class AdobeABTestingHelper implements ABTestingHelper {

	/**
	 * Only the two-argument init fills this. After the one-argument init it stays empty and
	 * requests carry no mboxHost.
	 */
	public Map<String,Object> defaultParameters = new HashMap<>();

	/**
	 * Initializes the AB Testing Helper with the specific Application object.
	 *
	 * @param application
	 *            the object to initialize from.
	 */
	@Override
	public void init(final Application application) {
		Config.setContext(application);
	}

	/**
	 * Initializes the AB Testing Helper with the specific Application object.
	 *
	 * @param application
	 *            the object to initialize from.
	 * @param prod
	 *            the selected profile, true if prod, false if qa.
	 */
	@Override
	public void init(final Application application, final boolean prod) {
		Config.setContext(application);
		// Calling init again replaces this key rather than adding a second value.
		defaultParameters.put("mboxHost", prod ? "PROD" : "QA");
	}

	/**
	 * Executes a request to the AB Testing service.
	 *
	 * @param mBox
	 *            the box selected for the request.
	 * @param sessionId
	 *            the session id of the abtest.
	 * @param params
	 *            the parameter map of data to send.
	 * @param abTestingResponse
	 *            the callback object to execute in response to the service.
	 */
	@Override
	public void executeRequest(final String mBox, final String sessionId, final Map<String, Object> params,
							   final ABTestingCallback abTestingResponse) {

		// Copying first leaves the shared defaults unchanged between requests. putAll then lets a
		// caller key override a default of the same name, so a caller's own mboxHost wins. params
		// must be non-null, since HashMap.putAll throws on null.
		final Map<String,Object> parameters = new HashMap<>(this.defaultParameters);
		parameters.putAll(params);

		Target.loadRequest(Target.createRequest(mBox, sessionId, parameters),
				new Target.TargetCallback<String>() {
					@Override
					public void call(final String response) {
						// A null callback fails only when the response arrives, not when the
						// request is made.
						abTestingResponse.processResponse(response);
					}
				}
		);
	}

	/**
	 * Executes an order confirm request to the AB Testing service.
	 *
	 * @param mBox
	 *            the box selected for the request.
	 * @param sessionId
	 *            the session id of the abtest.
	 * @param params
	 *            the parameter map of data to send.
	 * @param confirmationResponse
	 *            the callback object to execute in response to the service.
	 */
	@Override
	public void createOrderConfirmRequest(final String mBox, final String sessionId, final String orderId,
			final String orderTotal, final Map<String, Object> params, final ABTestingCallback confirmationResponse) {

		// Only params is sent here; defaultParameters, including mboxHost, is not merged into
		// order confirm requests.
		Target.loadRequest(Target.createOrderConfirmRequest(mBox, sessionId, orderId, orderTotal, params),
				new Target.TargetCallback<String>() {
					@Override
					public void call(final String response) {
						confirmationResponse.processResponse(response);
					}
				});

	}
}
