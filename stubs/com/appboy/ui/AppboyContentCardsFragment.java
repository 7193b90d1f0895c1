// Stand-in for Braze's content-cards screen (no card server here); a0/b0 are the SDK's short accessors the app's merged runnables call.
package com.appboy.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class AppboyContentCardsFragment extends Fragment {

    /** Refreshes the cards: there are none to fetch here. */
    public static void a0(AppboyContentCardsFragment fragment) {
    }

    /** Restores the cards from saved state: none are kept. */
    public static void b0(AppboyContentCardsFragment fragment, Bundle savedInstanceState) {
    }
}
