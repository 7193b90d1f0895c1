/*
 * Adds screen-reader behaviour to a subscription row. It reads the holder's current text and
 * switch state, so it must run after the regular delegate has bound the row. It builds one spoken
 * description from the name, the optional description and the switch state, makes the whole row
 * clickable, and intercepts the click accessibility event to toggle the subscription through the
 * shared listener. After a toggle it announces the new state and, after a delay set in resources,
 * moves accessibility focus back to the row.
 */
package com.evtetec.wdpro.profile_ui.notification.presentation.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.evtetec.wdpro.commons.adapter.AccessibilityDelegateAdapter;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.notification.presentation.model.UISubscriptionList;
import com.evtetec.wdpro.profile_ui.notification.presentation.view.adapter.UISubscriptionListDelegateAdapter.UISubscriptionListToggledListener;
import com.evtetec.wdpro.profile_ui.notification.presentation.view.adapter.UISubscriptionListDelegateAdapter.UISubscriptionListViewHolder;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;

public class UISubscriptionListAccessibilityAdapter
        implements AccessibilityDelegateAdapter<UISubscriptionListViewHolder, UISubscriptionList> {

    /**
     * Receives the inverted switch state when a row is activated through accessibility. It is
     * called without a null check.
     */
    public final UISubscriptionListToggledListener subscriptionListToggledListener;

    public UISubscriptionListAccessibilityAdapter(UISubscriptionListToggledListener subscriptionListToggledListener) {
        this.subscriptionListToggledListener = subscriptionListToggledListener;
    }

    @Override
    public void onBindViewHolderAccessibility(final UISubscriptionListViewHolder holder, final UISubscriptionList item) {
        final Context context = holder.itemView.getContext();

        ContentDescriptionBuilder contentDescriptionBuilder = new ContentDescriptionBuilder(context);
        contentDescriptionBuilder.appendWithSeparator(holder.subscriptionListName.getText().toString());
        // A description that the bind step hid, because it was null or empty, is left out of the
        // spoken text.
        if (holder.subscriptionListDescription.getVisibility() == View.VISIBLE) {
            contentDescriptionBuilder.appendWithSeparator(holder.subscriptionListDescription.getText().toString());
        }
        // Reads the switch as bound, so the phrase describes the state before any toggle.
        contentDescriptionBuilder.appendWithSeparator(holder.aSwitch.isChecked() ? R.string.profile_accessibility_subscription_list_subscribed : R.string.profile_accessibility_subscription_list_unsubscribed);
        contentDescriptionBuilder.appendWithSeparator(R.string.accessibility_button_suffix);
        holder.itemView.setContentDescription(contentDescriptionBuilder.toString());

        // Setting even an empty listener marks the row clickable, which lets accessibility
        // services activate it and emit the click event handled below.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the whole item is made clickable for accessibility purposes
            }
        });

        holder.itemView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
                // Only click events get extra handling. Every event, clicks included, is still
                // passed on to the default handling afterwards.
                switch (event.getEventType()) {
                    case AccessibilityEvent.TYPE_VIEW_CLICKED:
                        // Asks for the opposite of the switch's current state without changing the
                        // switch here, so a checked switch makes the listener receive false.
                        subscriptionListToggledListener.onUISubscriptionListToggled(item, !holder.aSwitch.isChecked());
                        // The switch is still unchanged, so negating it again gives the target
                        // state: a checked switch announces the unsubscribed phrase.
                        sendAnnouncementEvent(context, !holder.aSwitch.isChecked() ? context.getString(R.string.profile_accessibility_subscription_list_subscribed) : context.getString(R.string.profile_accessibility_subscription_list_unsubscribed));
                        restoreFocusAfterOnCheckChanged(host);
                        break;
                }
                super.sendAccessibilityEventUnchecked(host, event);
            }

        });
    }


    /**
     * Does nothing when accessibility is disabled. Otherwise it sends a one-off announcement event
     * that carries the message as its text.
     */
    private void sendAnnouncementEvent(Context context, String message) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        if (accessibilityManager.isEnabled()) {
            AccessibilityEvent announcementEvent = AccessibilityEvent.obtain();
            announcementEvent.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            announcementEvent.setClassName(UISubscriptionListAccessibilityAdapter.class.getName());
            announcementEvent.setPackageName(context.getPackageName());
            announcementEvent.getText().add(message);
            accessibilityManager.sendAccessibilityEvent(announcementEvent);
        }
    }

    /**
     * Moves the accessibility focus back to the host view after a configured delay.
     */
    private void restoreFocusAfterOnCheckChanged(final View host) {
        // The delay comes from an integer resource and is used as milliseconds, as postDelayed
        // expects.
        host.postDelayed(new Runnable() {
            public void run() {
                if (host != null) {
                    host.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                }
            }
        }, host.getResources().getInteger(R.integer.accessibility_delay_to_focus_subscription_item));
    }
}
