package com.evtetec.wdpro.support.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Linear Smooth scroller extension of {@link RecyclerView.SmoothScroller} that has a configurable speed and the ability
 * to specify where to snap the item being scrolled to. Use this class with {@link androidx.recyclerview.widget.RecyclerView}'s
 * {@link RecyclerView#smoothScrollToPosition(int)} or {@link RecyclerView.LayoutManager#startSmoothScroll(RecyclerView.SmoothScroller)}
 * for smooth scrolling, and use the {@link Builder} to create instances of this class.
 */
public class LinearSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {

    @Retention(RetentionPolicy.SOURCE)
    public @interface SnapPreference{
        /**
         * These values equal the platform LinearSmoothScroller SNAP_TO_* constants, so they pass
         * straight through to its snapping logic.
         */
        int SNAP_TO_ANY = 0;
        int SNAP_TO_START = -1;
        int SNAP_TO_END = 1;
    }

    /**
     * Default speed. At 480 dpi it gives 25 / 480 ≈ 0.052 ms per pixel, so about 52 ms for 1000
     * px.
     */
    public static final float MILLISECONDS_PER_INCH = 25f;

    private int snapPreference;
    private float millisecondsPerInch;
    private TargetViewPositionListener targetViewPositionListener;

    /**
     * Builder for creating instances of {@link LinearSmoothScroller}s. Allow setting the configuration
     * such as: speed and snap preference, amongst others. Instances of {@link LinearSmoothScroller}s can
     * be achieved via the {@link Builder#build(Context)} method.
     */
    public static class Builder {
        /**
         * Defaults to SNAP_TO_START, so the target aligns with the leading edge unless set
         * otherwise.
         */
        private int snapPreference = -1;
        private float millisecondsPerInch = MILLISECONDS_PER_INCH;
        /**
         * Stays 0 when the listener or no-argument constructor is used, until a position is set or
         * startSmoothScroll queries the listener.
         */
        private int targetPosition;
        private TargetViewPositionListener targetViewPositionListener;

        public Builder(int targetPosition) {
            this();
            this.targetPosition = targetPosition;
        }

        public Builder(TargetViewPositionListener targetViewPositionListener) {
            this();
            this.targetViewPositionListener = targetViewPositionListener;
        }

        public Builder() {
        }

        /**
         * Sets the speed of the scrolling in milliseconds per inch. Use this to speed up or slow down
         * the scrolling speed. The default value is 25 milliseconds per inch.
         *
         * @param millisecondsPerInch the speed of the scrolling in milliseconds per inch, must not be negative
         *                            otherwise the default value of 25 millisecond per inch will be set.
         */
        public Builder setMillisecondsPerInch(float millisecondsPerInch) {
            // Negative values fall back to the default 25. Zero is kept and gives zero time per
            // pixel.
            this.millisecondsPerInch = millisecondsPerInch >= 0f ? millisecondsPerInch : MILLISECONDS_PER_INCH;
            return this;
        }

        /**
         * Sets the preference on how to align the item we are scrolling to with the edges of the
         * {@link RecyclerView}. Accepted values must be one of {@link SnapPreference#SNAP_TO_END},
         * {@link SnapPreference#SNAP_TO_START} or {@link SnapPreference#SNAP_TO_ANY}.
         *
         * @param snapPreference the alignment of the scrolled item with the {@link RecyclerView}.
         */
        public Builder setSnapPreference(@SnapPreference int snapPreference) {
            this.snapPreference = snapPreference;
            return this;
        }

        /**
         * Creates an instance of {@link LinearSmoothScroller} using the the configuration specified
         * for this builder.
         *
         * @param context context to use for this Smoother Scroller.
         * @return configured linear smooth scroller.
         */
        public LinearSmoothScroller build(Context context) {
            return new LinearSmoothScroller(context, this);
        }
    }

    /**
     * Creates a Linear Smooth scroller with the appropriate configuration from the builder.
     * @param context context to use.
     * @param builder Builder with the snap preference and speed configuration.
     */
    private LinearSmoothScroller(Context context, Builder builder) {
        super(context);
        this.millisecondsPerInch = builder.millisecondsPerInch;
        this.snapPreference = builder.snapPreference;
        // The builder position is applied now; a TargetViewPositionListener can still replace it
        // in startSmoothScroll.
        setTargetPosition(builder.targetPosition);
        this.targetViewPositionListener = builder.targetViewPositionListener;
    }

    /**
     * Horizontal and vertical scrolling share a single snap preference.
     */
    @Override
    public int getHorizontalSnapPreference() {
        return getSnapPreference();
    }

    @Override
    public int getVerticalSnapPreference() {
        return getSnapPreference();
    }

    /**
     * The listener is asked at start time, so the target reflects the data when scrolling begins
     * and overrides the builder position. The RecyclerView must already have a LayoutManager.
     */
    public void startSmoothScroll(RecyclerView recyclerView) {
        if (targetViewPositionListener != null){
            setTargetPosition(targetViewPositionListener.getTargetViewPosition());
        }
        recyclerView.getLayoutManager().startSmoothScroll(this);
    }

    public float getMillisecondsPerInch() {
        return millisecondsPerInch;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per inch divided by dots per inch gives milliseconds per pixel, so larger
        // values scroll slower; e.g. 50 / 320 ≈ 0.156 ms per pixel.
        return (millisecondsPerInch / displayMetrics.densityDpi);
    }

    public int getSnapPreference() {
        return snapPreference;
    }

    public static interface TargetViewPositionListener{
        int getTargetViewPosition();
    }

}
