/*
 * Checked exception with a fixed message. ResponseUtils.checkNotOutdated throws it on HTTP 412,
 * and retryOnOutdated catches it to rerun an operation.
 */
package com.evtetec.messaging.mobile.android.lib.util;

import retrofit2.Response;

public class OutdatedGuestException extends Exception {

	public OutdatedGuestException(Response<?> response) {
		super("Provided If-Match header did not match the server's");
	}

}
