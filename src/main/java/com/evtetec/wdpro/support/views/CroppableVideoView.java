package com.evtetec.wdpro.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video view of AnimatedImageView: it fills its bounds, cropping the video instead of
 * letterboxing it.
 */
public class CroppableVideoView extends VideoView {

    public CroppableVideoView(Context context) {
        super(context);
    }

    public CroppableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
