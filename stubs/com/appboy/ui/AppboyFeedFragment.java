// Stand-in for Braze's news-feed screen (no feed server here); Z/a0/b0 are the SDK's short accessors the app calls.
package com.appboy.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.appboy.events.FeedUpdatedEvent;

public class AppboyFeedFragment extends Fragment {

    /** Touch on the feed: not consumed. */
    public static boolean Z(AppboyFeedFragment fragment, View view, MotionEvent event) {
        return false;
    }

    /** Pull-to-refresh: no feed to request here. */
    public static void a0(AppboyFeedFragment fragment) {
    }

    /** A feed update arrived: it carries no cards, so the list stays as it is. */
    public static void b0(AppboyFeedFragment fragment, FeedUpdatedEvent event, ListView listView) {
    }
}
