/*
 * Callback wrapper that passes every success and failure straight on to the wrapped delegate
 * without changing it.
 */
package com.evtetec.messaging.mobile.android.lib.util;

import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;

public final class DelegatingCallback implements Callback {
	
	public final Callback delegate;

	public DelegatingCallback(Callback delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public void onFailure(UmError error) {
		delegate.onFailure(error);
	}

	@Override
	public void onSuccess(Object o) {
		delegate.onSuccess(o);
	}
}
