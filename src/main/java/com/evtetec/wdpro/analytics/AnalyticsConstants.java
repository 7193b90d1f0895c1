package com.evtetec.wdpro.analytics;

/**
 * Holder class which contains universal constants used throughout the app.
 */
public final class AnalyticsConstants {

	/*
	 * Service tracking data constants.
	 */
	public static final String SERVICE_NAME = "service.name";
	/**
	 * This key and SERVICE_CONV_ID have no "service." prefix, unlike the other service keys. The
	 * string itself is the stored key, so keep it exact.
	 */
	public static final String SERVICE_HTTP_STATUS = "httpstatus";
	public static final String SERVICE_TIME = "service.time";
	public static final String SERVICE_PAYLOAD_SIZE = "service.payloadsize";
	public static final String SERVICE_CONV_ID = "conversationid";

	/**
	 * Action names are readable phrases with spaces, unlike the dotted keys above.
	 */
	public static final String ACTION_SERVICE_CALL = "Service Call";
	public static final String ACTION_SERVICE_ERROR = "Service Error";

	/*
	 * Building informational constants.
	 */
	public static final String CONFIG_BUILD_SIGN = "BUILD-SIGN";
	public static final String CONFIG_PROD = "PROD";
	public static final String CONFIG_DEV = "DEV";

	/**
	 * GUEST key value pair for swid.
	 */
	public static final String GUEST_SWID_KEY = "guest.swid";

	/**
	 * No value for the Swid key.
	 */
	public static final String GUEST_SWID_VALUE_NO_SWID = "SwidNotPassed";

	/**
	 * Instance ID
	 */
	public static final String APP_INSTANCE_ID_KEY = "app.instance.id";

	/**
	 * Previous page and action keys for recording the previous state.
	 */
	public static final String PREVIOUS_PAGE = "previous.page";
	/**
	 * Pairs with PREVIOUS_PAGE under the shared "previous." prefix.
	 */
	public static final String PREVIOUS_ACTION = "previous.action";

	/**
	 * Build information of the application, includes versions and build stamp.
	 */
	public static final String APP_BUILD_INFO = "buildinfo";

}
