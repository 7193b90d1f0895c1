/*
 * Pull-to-refresh header that inflates one message layout and responds to container callbacks by
 * changing its text or handing work to subclasses. Each constructor runs initView, which fills
 * messageTextView before calling the subclass hook initCustomAttributes. Prepare sets the text
 * from a resource id, begin sets it from a string, and completion goes wholly to
 * onRefreshComplete. Reset and position changes leave the view unchanged.
 */
package com.evtetec.wdpro.support.widget.pull_to_refresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.widget.pull_to_refresh.handler.PtrUIHandler;
import com.evtetec.wdpro.support.widget.pull_to_refresh.indicator.PtrIndicator;

public abstract class PtrDisneyHeader extends FrameLayout implements PtrUIHandler {

    public TextView messageTextView;

    public PtrDisneyHeader(final Context context) {
        super(context);
        initView();
    }

    public PtrDisneyHeader(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PtrDisneyHeader(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Called from every constructor, so initCustomAttributes runs during superclass construction,
     * before subclass field initializers; the hook can use messageTextView but not subclass
     * fields.
     */
    private void initView() {
        View headerView = FrameLayout.inflate(getContext(), R.layout.pull_to_refresh_disney_header, null);
        messageTextView = (TextView) headerView.findViewById(R.id.textview_ptr_message);

        addView(headerView);
        initCustomAttributes();
    }

    public abstract void initCustomAttributes();

    @Override
    public void onUIReset(final PtrBaseContainer frame) {
            //do nothing
    }

    @Override
    public void onUIRefreshPrepare(final PtrBaseContainer frame) {
        messageTextView.setText(getPrepareRefreshMessage());

    }

    /**
     * Passed to setText(int), so this must be a string resource id, not a literal number.
     */
    public abstract int getPrepareRefreshMessage();

    @Override
    public void onUIRefreshBegin(final PtrBaseContainer frame) {
        messageTextView.setText(getRefreshBeginMessage());
    }

    public abstract String getRefreshBeginMessage();

    @Override
    public void onUIRefreshComplete(final PtrBaseContainer frame) {
        onRefreshComplete();
    }

    /**
     * This header changes no text on completion, so any message shown after a refresh must come
     * from this hook.
     */
    public abstract void onRefreshComplete();

    @Override
    public void onUIPositionChange(final PtrBaseContainer frame, final boolean isUnderTouch, final byte status,
                                                                            final PtrIndicator ptrIndicator) {
            // do nothing
    }
}
