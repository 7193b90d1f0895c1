/*
 * Shows a single message row for an empty payment method list. EmptyPaymentMethodType carries the
 * message text and reports VIEW_PAYMENT_METHOD_EMPTY_TYPE as its view type.
 * EmptyPaymentMethodHolder inflates layout_add_payment_method and exposes the text view that
 * onBindViewHolder fills with the message.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;

public class EmptyPaymentMethodAdapter implements DelegateAdapter<EmptyPaymentMethodAdapter.EmptyPaymentMethodHolder, EmptyPaymentMethodAdapter.EmptyPaymentMethodType> {

    @Override
    public void onBindViewHolder(EmptyPaymentMethodAdapter.EmptyPaymentMethodHolder viewHolder, EmptyPaymentMethodType viewItem) {
        viewHolder.emptyPaymentMethodTextView.setText(viewItem.getEmptyPaymentMethodMessage());
    }

    @Override
    public EmptyPaymentMethodAdapter.EmptyPaymentMethodHolder onCreateViewHolder(ViewGroup parent) {
        return new EmptyPaymentMethodAdapter.EmptyPaymentMethodHolder(parent);
    }

    /**
     * Item model for this adapter; its view type is the key under which a host adapter would
     * register this delegate, as AvatarMainAdapter does for its own delegates.
     */
    public static class EmptyPaymentMethodType implements RecyclerViewType {

        public String emptyPaymentMethodMessage;

        public EmptyPaymentMethodType(String message) {
            this.emptyPaymentMethodMessage = message;
        }

        public String getEmptyPaymentMethodMessage() {
            return emptyPaymentMethodMessage;
        }

        /**
         * The message is mutable, so the text shown changes only when the item is rebound.
         */
        public void setEmptyPaymentMethodMessage(String emptyPaymentMethodMessage) {
            this.emptyPaymentMethodMessage = emptyPaymentMethodMessage;
        }

        @Override
        public int getViewType() {
            return RecyclerViewConstants.VIEW_PAYMENT_METHOD_EMPTY_TYPE;
        }
    }

    public class EmptyPaymentMethodHolder extends RecyclerView.ViewHolder {

        public TextView emptyPaymentMethodTextView;

        public EmptyPaymentMethodHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_payment_method, parent, false));

            emptyPaymentMethodTextView = (TextView) itemView.findViewById(R.id.empty_payment_method_message);
        }
    }
}
