/*
 * A view holder whose layout may contain a fade_view child, which changeFade shows or hides. The
 * holder's click listener is also set on that view, so taps on the overlay still reach it. Layouts
 * without that view are tolerated, and changeFade then does nothing.
 */
package com.evtetec.wdpro.support.section;

import android.view.View;
import android.view.ViewGroup;

import com.evtetec.wdpro.commons.adapter.GenericDelegateAdapter;
import com.evtetec.wdpro.support.R;

public class FadeViewHolder extends GenericDelegateAdapter.GenericViewHolder {


    public final View fadeView;

    public FadeViewHolder(ViewGroup parent, int id) {
        this(parent, id, null);
    }


    public FadeViewHolder(ViewGroup parent, int id, View.OnClickListener onClickListener) {
        super(parent, id, onClickListener);

        fadeView = itemView.findViewById(R.id.fade_view);
        if (fadeView != null) {
            fadeView.setOnClickListener(onClickListener);
        }
    }


    public void changeFade(boolean fade) {
        if (fadeView != null) {
            fadeView.setVisibility(fade ? View.VISIBLE : View.GONE);
        }
    }
}
