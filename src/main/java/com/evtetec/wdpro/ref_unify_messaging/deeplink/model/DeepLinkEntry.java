/*
 * Pairs a URI string with the activity class to launch for it; DeepLinkDelegate asks each entry
 * whether a scheme-stripped incoming URI matches.
 */
package com.evtetec.wdpro.ref_unify_messaging.deeplink.model;

import android.app.Activity;

/**
 * Represents a DeepLinkEntry
 */
@Deprecated
public class DeepLinkEntry {

	public final String uri;
	public final Class<? extends Activity> activityClass;

	public DeepLinkEntry(String uri, Class<? extends Activity> activityClass) {
		this.uri = uri;
		this.activityClass = activityClass;
	}

	public Class<? extends Activity> getActivityClass() {
		return this.activityClass;
	}

	public boolean matches(String incomingUri) {
		// Matching ignores case but must otherwise be exact, so "Home" matches "home" while
		// "home/1" does not.
		return incomingUri.equalsIgnoreCase(this.uri);
	}
}
