/*
 * Clears the search tag on a BuListView and refreshes it when the SearchView closes; listView must
 * be assigned before then.
 */
package com.evtetec.messaging.mobile.android.lib.ui.listener;

import android.widget.SearchView;

import com.evtetec.messaging.mobile.android.lib.ui.BuListView;

/**
 * Callback fired when a search is closed.
 */
public class OnCloseSearchListener implements SearchView.OnCloseListener {

    public BuListView listView;

    @Override
    public boolean onClose() {
        listView.setSearchTag("");
        listView.refresh();
        // Returning false lets the SearchView carry out its default close behaviour.
        return false;
    }
}
