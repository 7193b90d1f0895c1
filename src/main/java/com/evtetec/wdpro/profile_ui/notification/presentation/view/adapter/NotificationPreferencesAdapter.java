/*
 * Drives the notification-preferences list, which holds either one enable-notifications row or a
 * run of subscription lists. The constructor registers a delegate for each view type, plus an
 * accessibility delegate for subscription rows, in maps inherited from the base adapter. Each show
 * method clears the items first, so the new content replaces whatever was shown. The adapter also
 * answers the first and last position queries that the subscription delegate uses to pick row
 * margins.
 */
package com.evtetec.wdpro.profile_ui.notification.presentation.view.adapter;

import android.content.Context;
import androidx.collection.SparseArrayCompat;

import com.evtetec.wdpro.commons.adapter.BaseRecyclerViewAdapter;
import com.evtetec.wdpro.commons.adapter.EmptyRecyclerViewType;
import com.evtetec.wdpro.profile_ui.notification.presentation.model.UISubscriptionList;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;

import java.util.Collection;

/**
 * Adapter for displaying a list of UISubscriptionList objects.
 */
public class NotificationPreferencesAdapter extends BaseRecyclerViewAdapter implements UISubscriptionListDelegateAdapter.UISubscriptionListPositionChecker {

    public NotificationPreferencesAdapter(Context context, EnableNotificationsDelegateAdapter.EnableNotificationsListener enableListener
            , UISubscriptionListDelegateAdapter.UISubscriptionListToggledListener subscriptionListToggledListener) {
        this.delegateAdapters = new SparseArrayCompat<>(10);
        this.accessibilityDelegateAdapters = new SparseArrayCompat<>(10);
        delegateAdapters.put(RecyclerViewConstants.VIEW_ENABLE_NOTIFICATIONS_TYPE, new EnableNotificationsDelegateAdapter(enableListener));
        delegateAdapters.put(RecyclerViewConstants.VIEW_UI_SUBSCRIPTION_LIST_TYPE, new UISubscriptionListDelegateAdapter(context, this, subscriptionListToggledListener));
        accessibilityDelegateAdapters.put(14, new UISubscriptionListAccessibilityAdapter(subscriptionListToggledListener));
    }

    public void clearItems() {
        clearItemsAndNotify();
    }

    public void showEnableNotificationsSection() {
        clearItemsAndNotify();
        addViewTypeOnceAndNotify(new EmptyRecyclerViewType(RecyclerViewConstants.VIEW_ENABLE_NOTIFICATIONS_TYPE));
    }

    public void showUISubscriptionLists(Collection<UISubscriptionList> uiSubscriptionLists) {
        clearItemsAndNotify();
        items.addAll(uiSubscriptionLists);
        notifyItemRangeInserted(0, items.size());
    }

    public void subscriptionListChanged(UISubscriptionList updatedSubscriptionList) {
        // Relies on UISubscriptionList equality: indexOf finds the stored entry equal to the
        // updated one, and the remove and add pair puts the new instance at that same index, so an
        // entry at index 2 stays at 2.
        int itemIndex = items.indexOf(updatedSubscriptionList);
        items.remove(updatedSubscriptionList);
        items.add(itemIndex, updatedSubscriptionList);
        notifyItemChanged(itemIndex);
    }

    @Override
    public boolean isFirstItem(UISubscriptionList subscriptionList) {
        // Compares references rather than using equals, so only the exact instance held at index 0
        // counts. On an empty list, get(0) throws.
        return items.get(0) == subscriptionList;
    }

    @Override
    public boolean isLastItem(UISubscriptionList subscriptionList) {
        // With a single item, that item is both first and last, so it receives both outer margins.
        return items.get(items.size() - 1) == subscriptionList;
    }

}
