/*
 * Binds the PIN row. Whether a PIN is set picks the button label, the status text and whether the
 * PIN number view shows. Button taps go to a RecyclerViewClickListener found from the row view,
 * and pass this adapter's navigation entry along with the item. The holder shows a "not set"
 * status until the first bind.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evtetec.wdpro.aligator.IntentNavigationEntry;
import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.adapter_items.ResetPinItem;
import com.evtetec.wdpro.profile_ui.utils.StringUtils;
import com.evtetec.wdpro.support.recyclerview.RecyclerViewClickListener;
import com.evtetec.wdpro.support.recyclerview.RecyclerViewUtil;

public class ResetPinDelegateAdapter implements DelegateAdapter<ResetPinDelegateAdapter.ResetPinViewHolder, ResetPinItem> {

    /**
     * Passed along on every button tap. It does not affect how the row is bound.
     */
    public IntentNavigationEntry resetPinNavigation;

    public ResetPinDelegateAdapter(IntentNavigationEntry resetPinNavigation) {
        this.resetPinNavigation = resetPinNavigation;
    }

    @Override
    public void onBindViewHolder(ResetPinViewHolder holder, final ResetPinItem item) {
        // A set PIN offers reset, and a missing PIN offers set. The status text and number
        // visibility below follow the same flag.
        final int resetButtonTextResId = item.isPinSet() ? R.string.payments_reset_button_label :
                R.string.payments_set_button_label;
        holder.resetPinButton.setText(resetButtonTextResId);
        int statusTextResId = item.isPinSet() ? R.string.payments_pin_status_set :
                R.string.payments_pin_status_not_set;
        holder.pinStatus.setText(StringUtils.getFormattedText(holder.itemView.getContext(),
                R.string.payments_pin_status_label, statusTextResId));
        // INVISIBLE keeps the number's space, so the row layout does not shift when the PIN state
        // changes.
        holder.pinNumber.setVisibility(item.isPinSet() ? View.VISIBLE : View.INVISIBLE);

        // Looked up on each bind; the lambda below keeps the listener found at that moment.
        final RecyclerViewClickListener listener = RecyclerViewUtil.extractRecyclerViewClickListener(holder.itemView);

        holder.resetPinButton.setOnClickListener(view -> listener.onItemClicked(resetPinNavigation, item));
    }

    @Override
    public ResetPinViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ResetPinViewHolder(parent);
    }

    public class ResetPinViewHolder extends RecyclerView.ViewHolder {
        public TextView pinStatus;
        public TextView pinNumber;
        public Button resetPinButton;

        public ResetPinViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_reset_pin, parent, false));
            pinStatus = (TextView) itemView.findViewById(R.id.tv_pin_status_label);
            pinNumber = (TextView) itemView.findViewById(R.id.tv_pin_number);
            resetPinButton = (Button) itemView.findViewById(R.id.button_reset_pin);
            initTextViews();
        }

        /**
         * Shows "not set" before the first bind, which then rewrites the status from the item.
         */
        public void initTextViews() {
            Context context = itemView.getContext();

            pinStatus.setText(StringUtils.getFormattedText(context,
                    R.string.payments_pin_status_label, R.string.payments_pin_status_not_set));
        }
    }
}
