/*
 * Declares the operation that turns on one subscription list and returns an event carrying the
 * updated list and any error from the attempt.
 */
package com.evtetec.wdpro.profile_ui.notification.domain.interactor;

import com.evtetec.wdpro.midichlorian.annotations.UIEvent;
import com.evtetec.wdpro.profile_ui.notification.domain.model.SubscriptionActionEvent;
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList;

/**
 * Interactor to enable a {@link SubscriptionList}.
 */
public interface EnableSubscriptionListInteractor {

    @UIEvent
    SubscriptionActionEvent execute(SubscriptionList subscriptionList);
}
