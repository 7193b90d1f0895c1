/*
 * Renders one subscription list as a row with a name, an optional description and a switch, and
 * reports switch changes through a listener. Row margins come from a position checker supplied by
 * the owning adapter, so the first and last rows get their own outer spacing. Each view holder
 * acts as its own checked-change listener and keeps the item last bound to it, which is the item a
 * switch change reports. Binding detaches that listener while it sets the switch, so programmatic
 * updates are not reported as toggles.
 */
package com.evtetec.wdpro.profile_ui.notification.presentation.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.notification.presentation.model.UISubscriptionList;

import com.google.common.base.Strings;

public class UISubscriptionListDelegateAdapter implements DelegateAdapter<UISubscriptionListDelegateAdapter.UISubscriptionListViewHolder, UISubscriptionList> {

    public static final float ALPHA_50_PERCENT = 0.5f;
    public static final float ALPHA_100_PERCENT = 1.0f;
    public final UISubscriptionListToggledListener subscriptionListToggledListener;
    public final UISubscriptionListPositionChecker subscriptionListPositionChecker;
    /**
     * These pixel sizes are resolved once in the constructor from dimension resources, so later
     * binds do no resource lookups.
     */
    public final int firstElementMarginTop;
    public final int lastElementMarginBottom;
    public final int defaultMargin;

    public UISubscriptionListDelegateAdapter(Context context, UISubscriptionListPositionChecker subscriptionListPositionChecker, UISubscriptionListToggledListener subscriptionListToggledListener) {
        this.subscriptionListPositionChecker = subscriptionListPositionChecker;
        this.subscriptionListToggledListener = subscriptionListToggledListener;
        this.firstElementMarginTop = context.getResources().getDimensionPixelSize(R.dimen.margin_xxlarge);
        this.lastElementMarginBottom = context.getResources().getDimensionPixelSize(R.dimen.margin_xxxlarge);
        this.defaultMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_large);
    }

    @Override
    public UISubscriptionListViewHolder onCreateViewHolder(ViewGroup parent) {
        return new UISubscriptionListViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(UISubscriptionListViewHolder holder, UISubscriptionList item) {
        holder.item = item;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // A row can be both first and last: in a single-item list it takes firstElementMarginTop
        // above and lastElementMarginBottom below, while every other edge gets defaultMargin.
        layoutParams.topMargin = subscriptionListPositionChecker.isFirstItem(item) ? firstElementMarginTop : defaultMargin;
        layoutParams.bottomMargin = subscriptionListPositionChecker.isLastItem(item) ? lastElementMarginBottom : defaultMargin;
        // Reassigning the params makes the view lay out again with the new margins.
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.invalidate();

        String name = item.getName();
        // Falls back to the id only when the name is null, so an empty name is shown as it is.
        holder.subscriptionListName.setText(name == null ? item.getId() : name);
        String description = item.getDescription();
        // Uses GONE rather than INVISIBLE so an absent description takes no space. The
        // accessibility adapter also reads this visibility.
        if (Strings.isNullOrEmpty(description)) {
            holder.subscriptionListDescription.setVisibility(View.GONE);
        } else {
            holder.subscriptionListDescription.setVisibility(View.VISIBLE);
            holder.subscriptionListDescription.setText(description);
        }
        // While the item is loading, the switch ignores taps and is drawn at half opacity.
        boolean canToggle = !item.isLoading();
        holder.aSwitch.setClickable(canToggle);
        float contentAlpha = canToggle ? ALPHA_100_PERCENT : ALPHA_50_PERCENT;
        holder.aSwitch.setAlpha(contentAlpha);
        // Without removing the listener first, setChecked on a recycled holder would fire
        // onCheckedChanged and report the bound value as if the user had toggled it.
        holder.aSwitch.setOnCheckedChangeListener(null);
        holder.aSwitch.setChecked(item.isEnabled());
        holder.aSwitch.setOnCheckedChangeListener(holder);
    }

    public interface UISubscriptionListToggledListener {

        void onUISubscriptionListToggled(UISubscriptionList subscriptionList, boolean isSubscribed);
    }

    public interface UISubscriptionListPositionChecker {

        boolean isFirstItem(UISubscriptionList subscriptionList);

        boolean isLastItem(UISubscriptionList subscriptionList);
    }

    public class UISubscriptionListViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        public final TextView subscriptionListName;
        public final TextView subscriptionListDescription;
        public final SwitchCompat aSwitch;
        /**
         * Replaced on every bind. It stays null until the first bind, so a change before then
         * reports null.
         */
        public UISubscriptionList item;

        public UISubscriptionListViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_list_item, parent, false));
            subscriptionListName = (TextView) itemView.findViewById(R.id.subscription_list_name);
            subscriptionListDescription = (TextView) itemView.findViewById(R.id.subscription_list_description);
            aSwitch = (SwitchCompat) itemView.findViewById(R.id.subscription_list_toggle);
            // Registered here and again at the end of each bind, after the switch state has been
            // set.
            aSwitch.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Fires for user taps and for any setChecked call made while the listener is attached.
            subscriptionListToggledListener.onUISubscriptionListToggled(item, isChecked);
        }
    }

}
