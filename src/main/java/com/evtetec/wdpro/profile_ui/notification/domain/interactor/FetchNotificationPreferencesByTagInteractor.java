package com.evtetec.wdpro.profile_ui.notification.domain.interactor;

import com.evtetec.wdpro.midichlorian.annotations.UIEvent;
import com.evtetec.wdpro.profile_ui.notification.domain.model.SubscriptionListsEvent;

/**
 * Interactor to get the user's notification preferences by Tag.
 * If the lists data has not been fetched, an extra call is made to get the data and the enabled state is
 * preserved then.
 */
public interface FetchNotificationPreferencesByTagInteractor {

    /**
     * Returns every list for the tag. Lists lacking properties are fetched again, keeping their
     * enabled state.
     */
    @UIEvent
    SubscriptionListsEvent execute(String tag);
}
