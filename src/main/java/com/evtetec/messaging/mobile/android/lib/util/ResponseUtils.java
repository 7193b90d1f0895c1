/*
 * Turns Retrofit responses and exceptions into UmError failures, reads headers, and retries guest
 * writes. checkNotOutdated singles out 412 as OutdatedGuestException before the general error
 * check. retryOnOutdated reruns a GuestWriteOperation while that exception recurs.
 */
package com.evtetec.messaging.mobile.android.lib.util;

import com.evtetec.messaging.mobile.android.lib.model.errors.BusinessError;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import okhttp3.ResponseBody;

import java.io.InputStreamReader;
import java.io.Reader;

import retrofit2.Response;

public class ResponseUtils {
	
	/**
	 * One shared Gson instance used to parse error bodies.
	 */
	public static final Gson gson = new Gson();
	
	public static void rethrowAsUmError(Exception e) {		
		// A null exception is ignored; a UmError is rethrown as is; anything else is wrapped.
		if (e == null) {
			return;
		}
		
		if (e instanceof UmError) {
			throw (UmError) e;
		}
		
		throw new UmError("Unexpected exception trying to connect to remote server: " + e.getMessage(), e);
	}
	
	public static String getNewRecordId(Response<?> response) {
		return response.headers().get("newRecordId");
	}
	
	public static Response<?> checkNotOutdated(Response<?> response) throws OutdatedGuestException {
		// Checked before throwIfError, which would otherwise turn 412 into a plain UmError and
		// hide the retry signal.
		if (response.code() == 412) {
			throw new OutdatedGuestException(response);
		}
		
		throwIfError(response);

		return response;
	}
	
	public static <T> Response<T> throwIfError(Response<T> response) {
		if (response == null) {
			return response;
		}
		ResponseBody body = null;
		try {
			int code = response.code();
			// Integer division takes the status class. Example: 304/100 = 3, so the response is
			// returned; 404/100 = 4, so it falls into the error path.
			if (code / 100 == 2 || code / 100 == 3) { // OK
				return response;
			}

			body = response.errorBody();

			String contentType = response.headers().get("Content-Type");

			boolean json = contentType != null && contentType.matches("application/.*json.*");

			// A JSON body with a "message" field becomes a BusinessError carrying that text and
			// the status code.
			if (json) {
				Reader bodyReader = new InputStreamReader(body.byteStream());
				JsonObject jobj = gson.fromJson(bodyReader, JsonObject.class);

				boolean hasMessage = jobj.get("message") != null;

				String message = hasMessage ? jobj.get("message").getAsString() : null;

				if (message != null) {
					throw new BusinessError(message, response.code(), null);
				}
			}

			// Otherwise a non-empty body is put into the UmError text.
			if (body != null) {
				byte[] bytes = body.bytes();
				if (bytes != null && bytes.length > 0) {
					throw new UmError("Received " + response.code() + " response from server. Body = " + new String(bytes));
				}
			}
		} catch (Exception e) {
			// Only UmError instances are rethrown; other exceptions, such as a parse failure, are
			// dropped so the generic error below is thrown.
			if (e instanceof UmError) {
				throw (UmError) e;
			}
		}

		throw new UmError("The UnifiedMessaging service returned " + response.code() + ": " + response.message() + " for path "
				+ response.raw().request().url());
	}
	
	public static String getETag(Response<?> response) {
		return response.headers().get("ETag");
	}
	
	/**
	 * Example with 3: each pass decrements before running, so three 412 failures leave 0 and raise
	 * UmError. isRetry is false only on the first call, and other exceptions propagate at once.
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
