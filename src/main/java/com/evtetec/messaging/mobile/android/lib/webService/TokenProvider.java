package com.evtetec.messaging.mobile.android.lib.webService;

import com.evtetec.messaging.mobile.android.lib.model.Token;

/**
 * Called once for every request sent through WebServiceFactory's client, so implementations should
 * keep tokens cached.
 */
public interface TokenProvider {

	/**
	 * Gets a token for use in making a web service call
	 *
	 * @return Token
	 */
	Token getToken();
}
