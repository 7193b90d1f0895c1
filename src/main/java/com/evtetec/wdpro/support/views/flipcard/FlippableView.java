/*
 * Holds two Flippable cards, a front and a back, and turns between them when either one is
 * clicked. The cards come from one of three routes: front_layout and back_layout attributes
 * inflated into BaseCard instances at construction, addCardViews called in code, or children with
 * the ids flippable_front_card and flippable_back_card found when the view is attached. Each route
 * stores frontView and backView and binds one shared click listener to both rotation views. A
 * click hands this whole view to FlipCardAnimationUtils, and its visibility callback tells the
 * optional FlipCardListener which side is showing.
 */
package com.evtetec.wdpro.support.views.flipcard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.util.annimations.FlipCardAnimationUtils;
import com.evtetec.wdpro.support.views.flipcard.interfaces.Flippable;

/**
 * Class to allow two Flippable view to be defined using either XML in the style of
 * <com.evtetec.wdpro.support.views.flipcard.FlippableView />
 * or
 * programmatically using {@link FlippableView#addCardViews(Flippable, Flippable)}.
 */
public class FlippableView extends FrameLayout {

    /**
     * Layout resource id read from the front_layout attribute, or -1 when the attribute is absent;
     * it is used only at construction.
     */
    public int frontLayoutId;

    public int backLayoutId;

    public Flippable frontView;

    public Flippable backView;

    /**
     * Optional; when it is null, flips still run but no side is reported.
     */
    public FlipCardListener listener;

    public FlippableView(final Context context) {
        this(context, null);
    }

    public FlippableView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
        inflateView();
    }

    public FlippableView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
        inflateView();
    }

    private void inflateView() {
        // Both ids are required. With only one set, no card is inflated, and the cards must come
        // from addCardViews or from tagged children.
        if (frontLayoutId != -1 && backLayoutId != -1) {
            addCardViews(new BaseCard(getContext(), frontLayoutId), new BaseCard(getContext(), backLayoutId));
        }
    }

    private void init(final Context context, final AttributeSet attrs) {
        // The TypedArray is recycled in finally, so it is returned even if a lookup throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlippableView, 0, 0);

        try {
            frontLayoutId = a.getResourceId(R.styleable.FlippableView_front_layout, -1);
            backLayoutId = a.getResourceId(R.styleable.FlippableView_back_layout, -1);
        } finally {
            a.recycle();
        }
    }

    private void initListeners() {
        // One listener serves both cards because the clicked side is not needed; rotateCard works
        // out the direction from the front card's visibility.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(final View v) {
                rotateCard();
            }
        };

        // Rotate the card on click of either view just to be sure
        frontView.getRotationView().setOnClickListener(onClickListener);
        backView.getRotationView().setOnClickListener(onClickListener);
    }

    private void rotateCard() {
        if (frontView != null && backView != null) {
            FlipCardAnimationUtils flipCardAnimationUtils;
            int visibility = frontView.getView().getVisibility();
            // The direction follows the side that is showing: a visible front turns toward 90
            // degrees, otherwise toward -90, so the next click turns back the other way.
            float rotateToDegrees = (visibility == VISIBLE) ? 90.0f : -90.0f;

            flipCardAnimationUtils = new FlipCardAnimationUtils(flippedViewVisibilityNotifier);
            flipCardAnimationUtils.flipCard(0.0f, rotateToDegrees, this);
        }
    }

    /**
     * Both arguments must be non-null, since their views are used at once.
     */
    public void addCardViews(final Flippable frontView, final Flippable backView) {
        this.frontView = frontView;
        this.backView = backView;

        // Clearing first lets this be called again to replace the cards without leaving old ones
        // in the layout.
        removeAllViews();

        this.frontView.getView().setVisibility(VISIBLE);
        addView(frontView.getView());

        // The back starts hidden, so the front is the side shown until the first flip.
        this.backView.getView().setVisibility(GONE);
        addView(backView.getView());

        initListeners();
    }

    public boolean isFlippable(final View flippableView) {
        return flippableView != null && flippableView instanceof Flippable;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cards declared as XML children are picked up here. Both must exist and implement
        // Flippable; otherwise the fields keep their earlier values and no listeners are bound.
        View frontViewCandidate = findViewById(R.id.flippable_front_card);
        View backViewCandidate = findViewById(R.id.flippable_back_card);
        if (isFlippable(frontViewCandidate) && isFlippable(backViewCandidate)) {
            frontView = (Flippable) frontViewCandidate;
            backView = (Flippable) backViewCandidate;

            initListeners();
        }
    }

    public void setRotationListener(final FlipCardListener listener) {
        this.listener = listener;
    }

    public FlipCardAnimationUtils.FlippedViewVisibilityNotifier flippedViewVisibilityNotifier = new FlipCardAnimationUtils.FlippedViewVisibilityNotifier() {
        @Override
        public void onViewVisibilityChanged(final View view, final FlipCardAnimationUtils.CurrentVisibleSide currentSide) {
            if (listener != null) {
                // The side is read from the front card's visibility at callback time: a VISIBLE
                // front reports onFrontCardFlipped, and any other value reports onBackCardFlipped.
                int visibility = frontView.getView().getVisibility();
                if (visibility == VISIBLE) {
                    listener.onFrontCardFlipped();
                } else {
                    listener.onBackCardFlipped();
                }
            }
        }
    };

    public interface FlipCardListener {

        void onFrontCardFlipped();

        void onBackCardFlipped();

    }

}
