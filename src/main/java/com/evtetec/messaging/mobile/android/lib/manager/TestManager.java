/*
 * Constructing it runs BeansContainer.ensureInitialized; it declares nothing else.
 */
package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.config.BeansContainer;

public class TestManager implements UmTestManager {

    public TestManager() {

        BeansContainer.ensureInitialized();
    }
}
