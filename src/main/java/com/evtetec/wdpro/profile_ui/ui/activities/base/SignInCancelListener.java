package com.evtetec.wdpro.profile_ui.ui.activities.base;

import com.evtetec.wdpro.aligator.NavigationEntry;

/**
 * Listener to handle navigation after clicking cancel in Sign In screen
 */
public interface SignInCancelListener {

    /**
     * @return navigation entry for returning to the calling screen.
     */
    NavigationEntry getCancelSignInNavigation();

}
