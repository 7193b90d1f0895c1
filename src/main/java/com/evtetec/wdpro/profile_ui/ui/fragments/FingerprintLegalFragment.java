/*
 * Displays the fingerprint legal text on a ProfileBaseFragment screen whose header title is the
 * fingerprint-about string.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtetec.wdpro.profile_ui.R;

public class FingerprintLegalFragment extends ProfileBaseFragment {
    /**
     * Returns a new argument-free instance on every call; the fragment keeps no state of its own.
     */
    public static FingerprintLegalFragment getInstance() {
        return new FingerprintLegalFragment();
    }

    @Override
    public int getHeaderTitle() {
        return R.string.fingerprint_about_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_fingerprint_legal, container, false);
        ((TextView) v.findViewById(R.id.fingerprint_legal_textview)).setText(R.string.fingerprint_about_content);
        return v;
    }

    @Override
    public String getAnalyticsPageName() {
        // A fixed literal is returned as the analytics page name instead of a screen-specific one.
        return "ignore";
    }
}
