/*
 * Declares only a constructor taking a ContextProvider, with an empty body.
 */
package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.config.ContextProvider;

public class AutoGuestIdProvider {

    public AutoGuestIdProvider(ContextProvider provider) {

    }

}
