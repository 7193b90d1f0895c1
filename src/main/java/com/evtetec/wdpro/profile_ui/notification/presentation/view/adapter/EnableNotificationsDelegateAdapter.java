/*
 * Supplies a single call-to-action row for a RecyclerView. It inflates the enable-notifications
 * layout and forwards a tap on its button to an optional listener. Binding does nothing, so the
 * row looks the same whatever item it is given.
 */
package com.evtetec.wdpro.profile_ui.notification.presentation.view.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.profile_ui.R;

/**
 * Adapter for an Enable Notifications CTA.
 */
public class EnableNotificationsDelegateAdapter implements DelegateAdapter {

    /**
     * May be null, because the click handler checks it before each call.
     */
    public final EnableNotificationsListener listener;

    public EnableNotificationsDelegateAdapter(EnableNotificationsListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EnableNotificationsViewHolder(parent);
    }

    /**
     * Left empty because the row carries no per-item data, so all wiring happens once, when the
     * holder is created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, RecyclerViewType item) {
    }

    private class EnableNotificationsViewHolder extends RecyclerView.ViewHolder {

        private EnableNotificationsViewHolder(ViewGroup parent) {
            // Inflated with attachToRoot set to false so that RecyclerView can attach the view
            // itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.form_enable_notifications, parent, false));
            itemView.findViewById(R.id.enable_notifications_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.enableNotifications();
                    }
                }
            });
        }

    }

    public interface EnableNotificationsListener {
        void enableNotifications();
    }

}
