/*
 * Inflates an inline tooltip card with a title, a description, a close icon and an arrow, and acts
 * as the listener that CTAAdapter calls to show or hide it. onShowCtaTooltip fills the texts,
 * reveals the container, moves the arrow over the middle of the given CTA and stores a horizontal
 * pivot fraction. Closing, whether from the close icon or from onHideCtaTooltip, reuses the
 * tooltip stored on show. For that reason a show must come before any hide.
 */
package com.evtetec.wdpro.support.views;

import android.content.Context;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.adapter.CTAAdapter;
import com.evtetec.wdpro.support.anim.AnimationListenerAdapter;
import com.evtetec.wdpro.support.anim.ToolTipAnimMediator;
import com.evtetec.wdpro.support.util.ViewUtil;

public class CTAInlineTooltipView extends LinearLayout implements CTAAdapter.CTATooltipListener {

    public TextView descriptionTooltipTextView;
    public TextView titleTooltipTextView;
    public LinearLayout tooltipCtaContainer;
    public CardView tooltipArrow;
    public CTAInlineTooltip ctaInlineTooltip;

    /**
     * Horizontal pivot for the closing animation, as a fraction of the screen width; 0.5 is the
     * center until onShowCtaTooltip recomputes it.
     */
    public float pivotX = .5f;

    public CTAInlineTooltipView(Context context) {
        super(context);
        init();
    }

    public CTAInlineTooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CTAInlineTooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * method to inflate all widgets of the custom layout
     */
    public void init() {
        // Attaches the inflated children directly to this layout, so the findViewById lookups
        // below resolve against it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_cta_inline_tooltip, this, true);

        descriptionTooltipTextView = (TextView) findViewById(R.id.description_tooltip_text_view);
        titleTooltipTextView = (TextView) findViewById(R.id.title_tooltip_text_view);
        tooltipCtaContainer = (LinearLayout) findViewById(R.id.cta_tooltip_container);
        tooltipArrow = (CardView) findViewById(R.id.tooltip_arrow);

        TextView closeTooltipIconTextView = (TextView) findViewById(R.id.close_inline_popup);
        closeTooltipIconTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onHideCtaTooltip();
            }
        });
    }

    @Override
    public void onShowCtaTooltip(CTAInlineTooltip ctaInlineTooltip, int[] ctaLocation, int ctaWidth) {
        // Kept so that a later hide can save the dismissed flag on this same tooltip.
        this.ctaInlineTooltip = ctaInlineTooltip;
        descriptionTooltipTextView.setText(ctaInlineTooltip.getInlineText());
        titleTooltipTextView.setText(ctaInlineTooltip.getInlineTitle());
        tooltipCtaContainer.setVisibility(View.VISIBLE);
        // Only the x coordinate, index 0 of the location array, is used; the vertical placement
        // comes from the layout.
        putTooltipArrowAboveCta(ctaLocation[0], ctaWidth);
        calculatePivotForTooltipClosingAnimation(ctaLocation[0], ctaWidth);
        setAccessibility(ctaInlineTooltip);
    }

    @Override
    public void onHideCtaTooltip() {
        // The dismissed flag is saved before the animation starts, so it is recorded even if the
        // animation never completes.
        ctaInlineTooltip.saveTooltipDismissedFlag();

        ToolTipAnimMediator toolTipAnimMediator = ToolTipAnimMediator.with(tooltipCtaContainer);
        toolTipAnimMediator.animateTooltip(pivotX, new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE frees the container's space once the closing animation has finished.
                tooltipCtaContainer.setVisibility(GONE);
            }
        });
    }

    private void putTooltipArrowAboveCta(int ctaPosX, int ctaWidth) {
        // The cast requires the arrow's parent to supply margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tooltipArrow.getLayoutParams();
        layoutParams.leftMargin = getHalfPositionOfCtaOnX(ctaPosX, ctaWidth);
        tooltipArrow.setLayoutParams(layoutParams);
    }

    private void calculatePivotForTooltipClosingAnimation(int ctaPosX, int ctaWidth) {
        int screenWidth = ViewUtil.getScreenWidth(getContext());
        // Float division gives a fraction of the screen. For example, an arrow start of 130 on a
        // 1080 px screen gives about 0.12.
        pivotX = (float) getHalfPositionOfCtaOnX(ctaPosX, ctaWidth) / screenWidth;
    }

    private int getHalfPositionOfCtaOnX(int ctaPosX, int ctaWidth) {
        // Returns the left margin that centers the arrow over the CTA. For example, ctaPosX 100,
        // ctaWidth 80 and arrow width 20 give 40 - 10 + 100 = 130. Integer division truncates odd
        // widths, so 81 / 2 = 40.
        return (ctaWidth / 2) - getHalfArrowPosition() + ctaPosX;
    }

    private int getHalfArrowPosition() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tooltipArrow.getLayoutParams();
        // This reads the width stored in the layout params, so the arrow needs a fixed pixel width
        // there.
        return layoutParams.width / 2;
    }

    /**
     * fade out animation
     */
    public void fadeOutTooltipArrow() {

        // Skips the fade when the arrow is already hidden, so a second call does not replay it.
        if (tooltipArrow.getVisibility() == VISIBLE) {

            AnimationListenerAdapter listener = new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The alpha animation does not keep its final state, so the view is set
                    // INVISIBLE at the end. INVISIBLE still keeps the arrow's space in the layout.
                    tooltipArrow.setVisibility(View.INVISIBLE);
                }
            };

            Animation hideMenuAnimation = new AlphaAnimation(1, 0);
            hideMenuAnimation.setInterpolator(new AccelerateInterpolator());
            hideMenuAnimation.setDuration(300);
            hideMenuAnimation.setAnimationListener(listener);

            tooltipArrow.startAnimation(hideMenuAnimation);
        }
    }

    private void setAccessibility(CTAInlineTooltip ctaInlineTooltip) {
        // The format string receives the title first and then the description text.
        String contentDescription = getContext().getString(R.string.content_description_tooltip, ctaInlineTooltip.getInlineTitle(), ctaInlineTooltip.getInlineText());
        setContentDescription(contentDescription);
    }
}
