/*
 * Runs the contextual action mode for multi-selection in an inbox ListView and keeps an
 * InboxAdapter's selection matched to the list's checked rows. onCreateActionMode inflates the
 * menu and stores it. onItemCheckedStateChanged updates the title and reveals one mark item.
 * onActionItemClicked deletes after a confirmation dialog, or toggles read status on the adapter.
 * onDestroyActionMode clears the adapter selection and resets the mark flag for the next mode.
 */
package com.evtetec.messaging.mobile.android.lib.ui.listener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evtetec.messaging.mobile.android.lib.R;
import com.evtetec.messaging.mobile.android.lib.ui.adapter.InboxAdapter;

/**
 * Supports Inbox multi-choice selection and deletion.
 */
public class InboxMultiChoiceModeListener implements AbsListView.MultiChoiceModeListener {

    public InboxAdapter adapter;
    public Menu menu;
    public ListView listView;
    /**
     * Set once the first check has chosen which mark item to show; later checks leave that item
     * alone until the mode is destroyed.
     */
    public boolean markActionShown = false;
    
    public String selectedSuffix;
    public Boolean deleteHidden;
    public Context context;
    public String deleteTitle = String.valueOf(R.string.inbox_multichoice_delete_confirmation_title);
    public String deleteMessage;
    public String confirmText;
    public String cancelText;

    /**
     * Resolves all dialog and title strings from the context's resources once, so context must be
     * non-null here.
     */
    public InboxMultiChoiceModeListener(ListView listView, InboxAdapter adapter, Boolean deleteHidden, Context context) {
        this.listView = listView;
        this.adapter = adapter;
        this.deleteHidden = deleteHidden;
        this.context = context;
        selectedSuffix = this.context.getResources().getString(R.string.inbox_multichoice_selected);
        deleteTitle = this.context.getResources().getString(R.string.inbox_multichoice_delete_confirmation_title);
        deleteMessage = this.context.getResources().getString(R.string.inbox_multichoice_confirmation_msg);
        confirmText = this.context.getResources().getString(R.string.inbox_multichoice_selected_positive_bttn);
        cancelText = this.context.getResources().getString(R.string.inbox_multichoice_negative_bttn);
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        // Returns true as soon as the dialog is shown, so the mode stays open. Deleting and
        // finishing happen only on the positive button; the negative button keeps the selection.
        if (item.getItemId() == R.id.delete) {
            new AlertDialog.Builder(listView.getContext()).
                    setTitle(deleteTitle)
                    .setMessage(deleteMessage)
                    .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            adapter.deleteSelected();
                            mode.finish();
                        }
                    }).setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // do nothing
                }
            })
                    .create()
                    .show();
            return true;
        } else if (item.getItemId() == R.id.markAsUnread ||
                item.getItemId() == R.id.markAsRead) {
            adapter.toggleReadStatus();
            mode.finish();
            return true;
        }
        // Any other menu item is reported as unhandled.
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.inbox, menu);
        // Stored so onItemCheckedStateChanged can change item visibility, which needs this call to
        // have run first.
        this.menu = menu;
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (adapter != null) {
            adapter.clearSelection();
            // Resetting the flag lets the next action mode pick its mark item again.
            markActionShown = false;
        }
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        final int checkedCount = listView.getCheckedItemCount();
        // Example: with 3 checked rows the title reads "3 " followed by the selected suffix.
        mode.setTitle(checkedCount + " " + selectedSuffix);
        adapter.toggleSelection(position);

        final boolean isLastSelectedRead = adapter.isLastSelectedRead();
        // Only the first check decides: if the adapter reports the last selected item as read,
        // mark-as-unread is shown, otherwise mark-as-read.
        if (!markActionShown) {
            if (isLastSelectedRead) {
                menu.findItem(R.id.markAsUnread).setVisible(true);
            } else {
                menu.findItem(R.id.markAsRead).setVisible(true);
            }
            markActionShown = true;
        }
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // deleteHidden is unboxed here, so it must not be null.
        menu.findItem(R.id.delete).setVisible(!deleteHidden);
        return true;
    }
}
