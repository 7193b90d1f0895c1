package com.evtetec.wdpro.ref_unify_messaging;

import android.content.Context;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.ref_unify_messaging.analytics.AnalyticsCacheUiPreference;
import com.evtetec.wdpro.ref_unify_messaging.manager.ConfigurationManager;
import com.evtetec.wdpro.ref_unify_messaging.manager.GuestManager;
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per component with this scope. Adding a constructor parameter also changes the
 * parameter list of RefUnifyMessagingImpl_Factory.
 */
@Singleton
public class RefUnifyMessagingImpl implements RefUnifyMessaging {

    /**
     * The six parameters are the collaborators the injector must supply. Their order is mirrored
     * by the factory's methods.
     */
    @Inject
    public RefUnifyMessagingImpl(Context context, ConfigurationManager configurationManager, GuestManager
            guestManager, NotificationClickListener notificationClickListener, AnalyticsHelper analyticsHelper, AnalyticsCacheUiPreference analyticsCacheUiPreference) {
    }

    @Override
    public RefUnifyMessaging preload() {
        return null;
    }

    @Override
    public RefUnifyMessaging noCache() {
        return null;
    }

    @Override
    public SubscriptionList fetchListData(String accountId, String listName) throws Exception {
        return null;
    }

    @Override
    public Collection<SubscriptionList> fetchAllListDataByTag(String accountId, String tag, boolean refreshCache)
            throws
            Exception {
        return null;
    }

    @Override
    public void unsubscribeSwid(String listName) {

    }

    @Override
    public void enableList(String swid, String tag, String listName) throws Exception {

    }

    @Override
    public void disableList(String swid, String tag) throws Exception {

    }

    @Override
    public void subscribeToSwidRecipientLists(String tag) {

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
