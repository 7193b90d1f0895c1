/*
 * Serves the messaging API by passing each call to GuestManager and turning its results into this
 * module's types. UmUtils.unwrapResult takes the payload out of each GuestManager result, and
 * UmUtils converts service list objects into SubscriptionList or external id lists. One instance
 * is kept per injection scope. The list reads block and propagate their failures, except
 * subscribeToSwidRecipientLists(String), which logs errors and returns normally.
 */
package com.evtetec.wdpro.ref_unify_messaging;

import android.content.Context;

import com.evtetec.messaging.mobile.android.lib.model.list.BuList;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.ref_unify_messaging.analytics.AnalyticsCacheUiPreference;
import com.evtetec.wdpro.ref_unify_messaging.manager.ConfigurationManager;
import com.evtetec.wdpro.ref_unify_messaging.manager.GuestManager;
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList;
import com.evtetec.wdpro.ref_unify_messaging.util.UmUtils;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RefUnifyMessagingImpl implements RefUnifyMessaging {

    public final Context context;
    public final GuestManager guestManager;

    @Inject
    public RefUnifyMessagingImpl(Context context, ConfigurationManager configurationManager, GuestManager
            guestManager, NotificationClickListener notificationClickListener, AnalyticsHelper analyticsHelper, AnalyticsCacheUiPreference analyticsCacheUiPreference) {
        this.context = context;
        this.guestManager = guestManager;
    }

    @Override
    public RefUnifyMessaging preload() {
        // This returns the same instance without changing any state, so callers can chain it.
        return this;
    }

    @Override
    public RefUnifyMessaging noCache() {
        return this;
    }

    @Override
    public SubscriptionList fetchListData(String accountId, String listName) throws Exception {
        // Any exception thrown by unwrapResult reaches the caller without being wrapped.
        return UmUtils.buListToSubscriptionList(UmUtils.unwrapResult(guestManager.fetchListData(accountId, listName)));
    }

    @Override
    public Collection<SubscriptionList> fetchAllListDataByTag(String accountId, String tag, boolean refreshCache)
            throws
            Exception {
        return UmUtils.buListsToSubscriptionLists(
                UmUtils.unwrapResult(guestManager.fetchAllListData(accountId, 0, tag, false)).getLists());
    }

    @Override
    public void unsubscribeSwid(String listName) {
        guestManager.unsubscribeGuest(listName, new GuestManager.ExecutionCallback() {
            @Override
            public void completed() {
            }
        });
    }

    @Override
    public void enableList(String swid, String tag, String listName) throws Exception {
        // The tag argument is not passed on; only the swid and the list name reach GuestManager.
        UmUtils.unwrapResult(guestManager.enableList(swid, listName));
    }

    @Override
    public void disableList(String swid, String tag) throws Exception {
        UmUtils.unwrapResult(guestManager.disableList(swid, tag));
    }

    /**
     * Subscribes the swid's guest to the lists the service holds under the topics screen's tag, in the
     * device's language. Blocks while the lists are read, so it runs off the main thread.
     */
    @Override
    public void subscribeToSwidRecipientLists(String swid) {
        try {
            List<BuList> lists = UmUtils.unwrapResult(guestManager.fetchAllListData(swid, 0,
                    context.getString(R.string.um_notification_preferences_tag_ui), false)).getLists();
            // The subscription call uses the same swid for which the lists were read, together
            // with the device's current two-letter language code.
            guestManager.subscribeSwidToRecipientLists(swid, UmUtils.buListsToExternalIdLists(lists),
                    Locale.getDefault().getLanguage());
        } catch (Exception e) {
            // Every failure in the read or the subscription is logged here and not rethrown, so
            // callers cannot tell success from failure.
            DLog.e(e, "Error subscribing to the recipient lists");
        }
    }

    @Override
    public void subscribeToSwidRecipientLists(String tag, String swid) {

    }

    @Override
    public void subscribeToAllRecipientLists(String swid, String tag) {

    }

    @Override
    public void subscribeToAllRecipientLists(String swid, String tag, String eligibilityId) {

    }
}
