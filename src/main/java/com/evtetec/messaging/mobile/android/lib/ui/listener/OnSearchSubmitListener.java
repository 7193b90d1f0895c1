package com.evtetec.messaging.mobile.android.lib.ui.listener;

import android.widget.SearchView;

import com.evtetec.messaging.mobile.android.lib.ui.BuListView;

/**
 * Helper class to filter the list based on user queries when the search button is hit
 */
public class OnSearchSubmitListener implements SearchView.OnQueryTextListener {

    /**
     * Both fields must be set before a query is submitted.
     */
    public BuListView listView;
    public SearchView searchView;

    @Override
    public boolean onQueryTextSubmit(String query) {
        listView.setSearchTag(query);
        //force a refresh
        listView.refresh();
        searchView.clearFocus();
        // Returning true marks the submit as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        //do not fetch the page here.
        return true;
    }
}
