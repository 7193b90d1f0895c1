package com.evtetec.messaging.mobile.android.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtetec.messaging.mobile.android.lib.ui.adapter.InfiniteScrollAdapter;

/**
 * List of BU lists with a search tag; refresh reloads its adapter from the first page.
 */
public class BuListView extends ListView {

    public String searchTag = "";

    public BuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchTag(String searchTag) {
        this.searchTag = searchTag;
    }

    public void refresh() {
        ((InfiniteScrollAdapter<?>) getAdapter()).refresh();
    }
}
