package com.evtetec.messaging.mobile.android.lib.webService.authz;

import com.evtetec.messaging.mobile.android.lib.model.Token;

import l.b_2;
import l.c.c_2;
import l.c.e_2;
import l.c.m_2;

public interface AuthZWebService {

	/**
	 * Relative path "token"; the four values go out as grant_type, scope, client_id and
	 * client_secret.
	 */
	@e_2
	@m_2("token")
	b_2<Token> requestToken (@c_2("grant_type") final String grantType,
	                         @c_2("scope") final String scope,
	                         @c_2("client_id") final String clientId,
	                         @c_2("client_secret") final String clientSecret);
}
