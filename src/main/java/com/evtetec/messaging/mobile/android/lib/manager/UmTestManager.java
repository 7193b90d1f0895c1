/*
 * Declares an empty manager interface with no operations.
 */
package com.evtetec.messaging.mobile.android.lib.manager;

public interface UmTestManager {
}
