package com.evtetec.wdpro.support.widget.pull_to_refresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container that holds the pull-to-refresh header and content.
 */
public class PtrBaseContainer extends FrameLayout {

    public PtrBaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
