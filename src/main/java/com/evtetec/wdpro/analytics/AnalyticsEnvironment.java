package com.evtetec.wdpro.analytics;

/**
 * Interface required for the AnalyticsSDK to function.
 */
public interface AnalyticsEnvironment {

	/**
	 * Unique App identifier.
	 * 
	 * @return unique id.
	 */
	String getUniqueAppId();

	/**
	 * 
	 * @return the human friendly name for the app.
	 */
	String getAppName();

	/**
	 * 
	 * @return the full, real SWID value (with braces).
	 */
	String getSwid();

	/**
	 * The build is used to identify the app version. This can be any string. For example, 1.0.0.
	 * 
	 * @return versionName
	 */
	String getBuildVersion();

	/**
	 * The versionCode should be a number representing the build version. For example, build number = 10.
	 * 
	 * @return String representing a version code.
	 */
	String getVersionName();

	/**
	 * Returns the current state prefix for the application.
	 * 
	 * @return the state prefix.
	 */
	String getStatePrefix();
}
