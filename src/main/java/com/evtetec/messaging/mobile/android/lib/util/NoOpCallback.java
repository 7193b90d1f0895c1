/*
 * Callback whose success and failure methods do nothing, so any result passed to it is discarded.
 */
package com.evtetec.messaging.mobile.android.lib.util;

import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;

public final class NoOpCallback implements Callback {

	@Override
	public void onFailure(UmError error) { }

	@Override
	public void onSuccess(Object o) { }
	
}
