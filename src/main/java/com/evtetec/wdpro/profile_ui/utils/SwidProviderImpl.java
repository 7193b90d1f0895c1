/*
 * Supplies the messaging configuration with the logged-in user's Swid. It asks the injected
 * AuthenticationManager on every call, so the value follows the current login.
 */
package com.evtetec.wdpro.profile_ui.utils;

import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingConfig;

import javax.inject.Inject;

public class SwidProviderImpl implements RefUnifyMessagingConfig.SwidProvider {

    public final AuthenticationManager authenticationManager;

    @Inject
    public SwidProviderImpl(AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }

    @Override
    public String getLoggedInSwid() {
        return this.authenticationManager.getUserSwid();
    }
}
