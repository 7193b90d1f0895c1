package com.evtetec.messaging.mobile.android.lib.ui.listener;

/**
 * Fired when a new page is fetched.
 */
public interface PageFetchedListener {
    void onPageFetchFailed(RuntimeException error);

    /**
     * hasMore tells the listener whether another page can be requested.
     */
    void onPageFetched(boolean hasMore);
}
