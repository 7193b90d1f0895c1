/*
 * Loads the user's subscription lists for a tag, then completes any list whose properties are null
 * or empty by fetching that list's data separately. Each refetched copy takes its enabled flag
 * from the tag query, replacing whatever the single-list fetch returned. The results keep the
 * iteration order of the tag query. An exception from any call stops the loop, so the event
 * carries the exception and never a partial result.
 */
package com.evtetec.wdpro.profile_ui.notification.domain.interactor;

import com.evtetec.wdpro.commons.utils.CollectionsUtils;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.notification.domain.model.SubscriptionListsEvent;
import com.evtetec.wdpro.profile_ui.notification.domain.util.SubscriptionListUtils;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessaging;
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

public class FetchNotificationPreferencesByTagInteractorImpl implements FetchNotificationPreferencesByTagInteractor {

    public final RefUnifyMessaging refUnifyMessaging;

    public final AuthenticationManager authenticationManager;

    @Inject
    public FetchNotificationPreferencesByTagInteractorImpl(RefUnifyMessaging refUnifyMessaging,
                                                           AuthenticationManager authenticationManager) {
        this.refUnifyMessaging = refUnifyMessaging;
        this.authenticationManager = authenticationManager;
    }

    @Override
    public SubscriptionListsEvent execute(String tag) {
        SubscriptionListsEvent event = new SubscriptionListsEvent();

        try {
            // The tag query is sent with a third argument of true; getUserSwid is called again for
            // every list that needs a refetch.
            Collection<SubscriptionList> lists = refUnifyMessaging.fetchAllListDataByTag(authenticationManager
                    .getUserSwid(), tag, true);
            Collection<SubscriptionList> listsResult = new ArrayList<>();

            for (SubscriptionList list : lists) {
                // Each list without properties costs one extra request; for example, 5 lists with
                // 2 lacking properties make 3 service calls in total.
                if (CollectionsUtils.isNullOrEmpty(list.getProperties())) {
                    SubscriptionList.Builder listBuilder = SubscriptionListUtils.builderFrom(refUnifyMessaging
                            .fetchListData(authenticationManager.getUserSwid(), list.getId()));
                    // Keeps the enabled state from the tag result, so the refetch only fills in
                    // missing data.
                    listBuilder.enabled(list.isEnabled());
                    listsResult.add(listBuilder.build());
                }
                else {
                    // Lists that already have properties are added as the same object, not
                    // rebuilt.
                    listsResult.add(list);
                }
            }
            event.setResult(listsResult);

        } catch (Exception e) {
            // A failure on any list, even the last one, discards the lists gathered so far because
            // setResult is never reached.
            event.setException(e);
        }
        return event;
    }
}
