package com.evtetec.messaging.mobile.android.lib.util;

import com.evtetec.messaging.mobile.android.lib.model.errors.BusinessError;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;

import d.f.g.p;
import d.f.g.y;

import i.O;

import java.io.InputStreamReader;
import java.io.Reader;

import l.u;

public class ResponseUtils {
	
	public static final p gson = new p();
	
	/**
	 * A null exception is ignored; a UmError is rethrown as is, and anything else is wrapped with
	 * its message.
	 */
	public static void rethrowAsUmError(Exception e) {		
		if (e == null) {
			return;
		}
		
		if (e instanceof UmError) {
			throw (UmError) e;
		}
		
		throw new UmError("Unexpected exception trying to connect to remote server: " + e.getMessage(), e);
	}
	
	public static String getNewRecordId(u<?> response) {
		return response.a.f.a("newRecordId");
	}
	
	public static u<?> checkNotOutdated(u<?> response) throws OutdatedGuestException {
		// 412 is checked before throwIfError, which would otherwise turn it into a plain UmError,
		// so callers can retry.
		if (response.a.c == 412) {
			throw new OutdatedGuestException(response);
		}
		
		throwIfError(response);

		return response;
	}
	
	/**
	 * A null response is returned as is; otherwise this returns only for codes 200 to 399 and
	 * throws for the rest.
	 */
	public static <T> u<T> throwIfError(u<T> response) {
		if (response == null) {
			return response;
		}
		O body = null;
		try {
			int code = response.a.c;
			// Integer division groups the codes: 304/100 is 3 and passes, while 412/100 is 4 and
			// does not.
			if (code / 100 == 2 || code / 100 == 3) { // OK
				return response;
			}

			body = response.c;

			String contentType = response.a.f.a("Content-Type");

			boolean json = contentType != null && contentType.matches("application/.*json.*");

			if (json) {
				Reader bodyReader = new InputStreamReader(body.e().x());
				y jobj = gson.a(bodyReader, y.class);

				boolean hasMessage = jobj.a.b("message") != null;

				String message = hasMessage ? jobj.a("message").i() : null;

				// A JSON body with a message raises BusinessError carrying that message and the
				// code.
				if (message != null) {
					throw new BusinessError(message, response.a.c, null);
				}
			}

			if (body != null) {
				byte[] bytes = body.a();
				if (bytes != null && bytes.length > 0) {
					throw new UmError("Received " + response.a.c + " response from server. Body = " + new String(bytes));
				}
			}
		} catch (Exception e) {
			// Exceptions other than UmError raised above are dropped, and the generic UmError
			// below is thrown instead.
			if (e instanceof UmError) {
				throw (UmError) e;
			}
		}

		throw new UmError("The UnifiedMessaging service returned " + response.a.c + ": " + response.a.d_4 + " for path "
				+ response.a.a.a.j);
	}
	
	public static String getETag(u<?> response) {
		return response.a.f.a("ETag");
	}
	
	/**
	 * For example, with 3 attempts the operation runs at most three times, and the third
	 * OutdatedGuestException becomes a UmError. Other exceptions are not retried.
	 */
	public static void retryOnOutdated(int maxAttempts, GuestWriteOperation op) {
		if (maxAttempts < 1) {
			throw new IllegalArgumentException("Attempts must be positive");
		}

		boolean isRetry = false;
		while (true) {
			maxAttempts--;
		    try {
		    	op.perform(isRetry);
		    } catch (OutdatedGuestException e) {
		    	if (maxAttempts == 0) {
		    		throw new UmError("Failed to perform guest operation", e);
		    	}
		    	isRetry = true;
		        continue;
		    }
		    break;
		}
	}
}
