/*
 * Static entry point that hands out the guest manager held by the BeansContainer singleton.
 */
package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.config.BeansContainer;

public class UmManagerProvider {

    public static UmGuestManager getGuestManager(){

        return BeansContainer.getInstance().getGuestManager();
    }
}
