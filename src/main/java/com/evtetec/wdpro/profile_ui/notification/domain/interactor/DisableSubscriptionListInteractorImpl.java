/*
 * Disables a subscription list for the current user by calling the messaging service, then reports
 * the list with its new enabled state inside a SubscriptionActionEvent. If the service call or the
 * user lookup throws, the event instead carries the list marked as enabled plus the caught
 * exception, so callers read the outcome from the event rather than from a thrown error.
 */
package com.evtetec.wdpro.profile_ui.notification.domain.interactor;

import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.notification.domain.model.SubscriptionActionEvent;
import com.evtetec.wdpro.profile_ui.notification.domain.util.SubscriptionListUtils;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessaging;
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList;

import javax.inject.Inject;

public class DisableSubscriptionListInteractorImpl implements DisableSubscriptionListInteractor {

    public final RefUnifyMessaging refUnifyMessaging;

    public final AuthenticationManager authenticationManager;

    @Inject
    public DisableSubscriptionListInteractorImpl(RefUnifyMessaging refUnifyMessaging, AuthenticationManager
            authenticationManager) {
        this.refUnifyMessaging = refUnifyMessaging;
        this.authenticationManager = authenticationManager;
    }

    @Override
    public SubscriptionActionEvent execute(SubscriptionList subscriptionList) {
        SubscriptionActionEvent event = new SubscriptionActionEvent();
        // The builder comes from SubscriptionListUtils before the try block, so a failure there
        // propagates instead of landing in the event.
        SubscriptionList.Builder listBuilder = SubscriptionListUtils.builderFrom(subscriptionList);

        try {
            // Only the list name identifies the list here, alongside the value from getUserSwid;
            // the enable path also sends the id.
            refUnifyMessaging.disableList(authenticationManager.getUserSwid(), subscriptionList
                    .getName());
            listBuilder.enabled(false);
            event.setResult(listBuilder.build());
        } catch (Exception e) {
            // Any exception lands here, and the result is marked enabled no matter what state the
            // input list had.
            listBuilder.enabled(true);
            event.setResult(listBuilder.build());
            event.setException(e);
        }
        return event;
    }
}
