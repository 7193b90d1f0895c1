// Stand-in for Braze's Xamarin Forms news-feed screen (no feed server here); a/b/c are the SDK's short accessors the app calls.
package com.appboy.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.appboy.events.FeedUpdatedEvent;

public class AppboyXamarinFormsFeedFragment extends Fragment {

    /** Pull-to-refresh: no feed to request here. */
    public static void a(AppboyXamarinFormsFeedFragment fragment) {
    }

    /** A feed update arrived: it carries no cards, so the list stays as it is. */
    public static void b(AppboyXamarinFormsFeedFragment fragment, FeedUpdatedEvent event, ListView listView) {
    }

    /** Touch on the feed: not consumed. */
    public static boolean c(AppboyXamarinFormsFeedFragment fragment, View view, MotionEvent event) {
        return false;
    }
}
