/*
 * Shows one row per BuList with a switch and turns each switch change into a subscription call
 * through the guest manager. getRowView reuses each row's ViewHolder and binds it with a listener
 * that calls toggleBu. toggleBu disables the switch and picks a manager call from the item's
 * current subscribed flag and whether userId is empty. It flips the flag only once that call
 * succeeds; on failure the list is redrawn, so the switch snaps back to the unchanged flag.
 */
package com.evtetec.messaging.mobile.android.lib.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.evtetec.messaging.mobile.android.lib.R;
import com.evtetec.messaging.mobile.android.lib.config.BeansContainer;
import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.manager.UmGuestManager;
import com.evtetec.messaging.mobile.android.lib.manager.UmManagerProvider;
import com.evtetec.messaging.mobile.android.lib.model.Paginable;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.model.list.BuList;
import com.evtetec.messaging.mobile.android.lib.ui.util.UIUtils;

public class BuListAdapter extends InfiniteScrollAdapter<BuList> {

    private UmGuestManager guestManager;

    private String userId;
    private Context context;

    private String errorDialogTitle;

    public BuListAdapter(Context context, String userId, String authToken) {
        super(context, R.layout.row_bu_list);

        BeansContainer.getInstance().getListManager();
        // The title is read once here because the failure path of toggleBu shows it in an alert.
        this.errorDialogTitle = getContext().getResources().getString(R.string.error_dialog_title);
        this.guestManager = UmManagerProvider.getGuestManager();

        this.context = context;
        this.userId = userId;
    }

    @Override
    protected View getRowView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_bu_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // item and holder are final so the listener acts on this position's item; a recycled row
        // gets a fresh listener on its next bind.
        final BuList item = getItem(position);
        holder.bind(item, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleBu(item, holder);
            }
        });
        return view;
    }

    /**
     * Runs while list.getSubscribed() still holds the value from before the tap, because the flag
     * is flipped only in onSuccess; a tap on a switch bound as true takes the first branch.
     */
    private void toggleBu(final BuList list, final ViewHolder holder) {
        // The switch stays disabled until a callback fires, so a second tap cannot start a
        // parallel request for the same row.
        holder.disable();

        final String name = list.getName();
        final Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                holder.enable();
                list.toggleSubscribed();
            }

            @Override
            public void onFailure(UmError umError) {
                holder.enable();
                // Rebinding every row resets the switch to the still-unflipped subscribed flag,
                // which undoes the tap on screen.
                notifyDataSetChanged();
                UIUtils.showAlert(errorDialogTitle, umError.getMessage(), getContext());
            }
        };

        if (list.getSubscribed()) {
            // Without a userId the profile id comes from the guest fetched first; a failed fetch
            // goes to the same callback, so the switch is re-enabled and the error shown.
            if (TextUtils.isEmpty(userId)){
                guestManager.getGuest(new Callback<Guest>() {
                    @Override
                    public void onSuccess(Guest guest) {
                        guestManager.addSubscription(guest.getPrimaryProfile().getId(), name, callback);
                    }

                    @Override
                    public void onFailure(UmError umError) {
                        // Re-enable the switch and report the error
                        callback.onFailure(umError);
                    }
                });
            } else {
                guestManager.addSubscription(userId, name, callback);
            }
        }
        else if (TextUtils.isEmpty(userId)) {
            guestManager.addDeliveryProfile(name, callback);
        } else {
            // The argument order here is name then userId, the reverse of addSubscription.
            guestManager.removeSubscription(name, userId, callback);
        }
    }

    @Override
    protected void loadPage(int skip, Callback<Paginable<BuList>> callback) {
    }

    static class ViewHolder {
        TextView titleView;
        Switch switchView;

        ViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.textViewBuList);
            switchView = (Switch) view.findViewById(R.id.switchBuList);
        }

        void bind(BuList list, CompoundButton.OnCheckedChangeListener listener) {
            // The old listener is detached first; otherwise setChecked on a recycled row would
            // fire it and start toggleBu for whichever item the row last showed.
            switchView.setOnCheckedChangeListener(null);
            titleView.setText(list.getDescription());
            switchView.setChecked(list.getSubscribed());
            switchView.setOnCheckedChangeListener(listener);
        }

        void enable() {
            switchView.setEnabled(true);
        }

        void disable() {
            switchView.setEnabled(false);
        }
    }
}
