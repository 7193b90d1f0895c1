/*
 * Base ArrayAdapter that loads its data in pages. refresh() clears the list and requests from
 * offset zero, and getView requests the next page when the last row is drawn. Both paths pass the
 * current item count as the skip value and end in appendPage or onLoadFailed, which clear the
 * loading flag and notify the optional PageFetchedListener. Because hasMore starts false, no
 * scroll load happens until refresh() has appended a page that reports more.
 */
package com.evtetec.messaging.mobile.android.lib.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.model.Paginable;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;
import com.evtetec.messaging.mobile.android.lib.ui.listener.PageFetchedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class InfiniteScrollAdapter<T> extends ArrayAdapter<T> {

    private List<T> items;
    private boolean loading;
    // Bumped by refresh() so callbacks from earlier loads are ignored.
    private int generation;
    private boolean hasMore;

    private PageFetchedListener pageListener;

    public InfiniteScrollAdapter(Context context, int row) {
        this(context, row, new ArrayList<T>());
    }

    // The adapter and getItems() share the same backing list
    private InfiniteScrollAdapter(Context context, int row, List<T> items) {
        super(context, row, items);
        this.items = items;
    }

    public void refresh() {
        clear();
        loading = true;
        // Incrementing here makes callbacks holding an older gen drop their result, so a page from
        // a load begun before this refresh is never appended to the cleared list.
        final int gen = ++generation;

        // getCount() is 0 after clear(), so this always fetches the first page.
        loadPage(getCount(), new Callback<Paginable<T>>() {
            @Override
            public void onSuccess(Paginable<T> page) {
                if (gen == generation) appendPage(page);
            }

            @Override
            public void onFailure(UmError error) {
                if (gen == generation) onLoadFailed(error);
            }
        });
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
	    // If we get to the end of the list, get the next page
        View rowView = getRowView(position, view, parent);

        // With 20 items this is true for position 19, and loadPage then receives skip 20.
        boolean endOfList = position == getCount() - 1;
        boolean canLoad = !loading;

        if (endOfList && canLoad && hasMore) {
            loading = true;
            // Takes the current generation without bumping it, so a later refresh() still
            // invalidates this load.
            final int gen = generation;

		    loadPage(getCount(), new Callback<Paginable<T>>() {
                @Override
                public void onSuccess(Paginable<T> page) {
                    if (gen == generation) appendPage(page);
                }

			    @Override
			    public void onFailure(UmError error) {
				    if (gen == generation) onLoadFailed(error);
			    }
		    });
	    }

        return rowView;
    }

    protected abstract View getRowView(int position, View view, ViewGroup parent);

    protected abstract void loadPage(int skip, Callback<Paginable<T>> callback);

    public void setPageListener(PageFetchedListener l) {
        pageListener = l;
    }

    public List<T> getItems() {
        return items;
    }

    protected void onLoadFailed(RuntimeException err) {
        loading = false;

        if (pageListener != null) {
            pageListener.onPageFetchFailed(err);
        }
    }

    private void appendPage(Paginable<T> page) {
        addAll(page.getItems());
        notifyDataSetChanged();
        hasMore = page.hasMore();
        boolean result = hasMore;
        loading = false;

        if (pageListener != null) {
            pageListener.onPageFetched(result);
        }
    }

}
