/*
 * Holds the current token and an expiry set ten seconds before its stated lifetime ends.
 */
package com.evtetec.messaging.mobile.android.lib.webService.authz;

import com.evtetec.messaging.mobile.android.lib.model.Token;

import java.util.Date;

public class CurrentTokenHolder {

	public static final Integer EXPIRY_BUFFER = 10; // seconds

	public Token token;
	public Date expiresAt;

	public void setToken (Token token) {
		this.token = token;

		Integer expiresIn = Integer.valueOf(this.token.getExpiresIn());
		// For example, expiresIn 3600 gives 3,590,000 ms, so expiresAt is now plus 3590 seconds.
		long expiryBuffer = (expiresIn - EXPIRY_BUFFER) * 1000;

		Date now = new Date();
		expiryBuffer += now.getTime();

		this.expiresAt = new Date(expiryBuffer);
	}

	public boolean isTokenValid () {
		if (this.token == null) {
			return false;
		}

		Date now = new Date();

		// A token with no computed expiry counts as invalid.
		if (this.expiresAt == null) {
			return false;
		}

		return this.expiresAt.after(now);
	}

	public Token getToken () {
		return this.token;
	}
}
