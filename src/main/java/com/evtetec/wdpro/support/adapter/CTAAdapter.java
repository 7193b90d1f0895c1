/*
 * RecyclerView adapter that lays out a horizontal row of call-to-action cells. addItems replaces
 * the list. onBindViewHolder then picks an icon-font button or a drawable-above-text style and
 * sizes each cell from the attached RecyclerView's measured width so that up to three fit across.
 * It also fixes edge margins and builds an accessibility description. Each cell gets a debounced
 * click listener that forwards to ctaListener, and the first eligible CTA asks the tooltip
 * listener once to show an inline tooltip at its cell.
 */
package com.evtetec.wdpro.support.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.util.CtaOnTouchListener;
import com.evtetec.wdpro.support.util.DrawableColorFilterSwitcher;
import com.evtetec.wdpro.support.views.CTAInlineTooltip;
import com.evtetec.wdpro.support.views.CTASection;
import com.evtetec.wdpro.support.views.CallToAction;
import com.evtetec.wdpro.support.views.DebouncedOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class CTAAdapter extends RecyclerView.Adapter<CTAAdapter.CTAViewHolder> {

    public static final int LEGACY_CTA = 1;
    public static final int PEPTASIA_CTA = 2;
    /**
     * Passed as the interval to each DebouncedCTAClickListener.
     */
    public static final long MINIMUM_INTERVAL_BETWEEN_CLICKS = 1000;
    /**
     * With at most this many items the cells split the width evenly; with more, each cell is sized
     * as if three were shown, minus margin_small.
     */
    public static final int MAX_VISIBLE_BUTTONS = 3;

    public CTASection.CTAListener ctaListener;
    public List<CallToAction> callsToAction = new ArrayList<>();

    /**
     * Set in onAttachedToRecyclerView; its measured width drives cell sizing in onBindViewHolder.
     */
    public RecyclerView recyclerView;
    /**
     * Limits tooltips to one per adapter: it is set true the first time a tooltip is requested and
     * is never reset here, not even by addItems.
     */
    public boolean isCTATooltipAlreadyShown;
    public CTATooltipListener ctaTooltipListener;

    public CTAAdapter() {}

    public CTAAdapter(CTATooltipListener ctaTooltipListener) {
        this.ctaTooltipListener = ctaTooltipListener;
        isCTATooltipAlreadyShown = false;
    }

    public void setCtaListener(CTASection.CTAListener ctaListener) {
        this.ctaListener = ctaListener;
    }

    /**
     * Replaces the items rather than appending: the list is cleared, the incoming items are added,
     * then every row is rebound.
     */
    public void addItems(List<? extends CallToAction> callsToAction) {
        this.callsToAction.clear();
        this.callsToAction.addAll(callsToAction);
        notifyDataSetChanged();
    }

    @Override
    public CTAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CTAViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CTAViewHolder holder, int position) {
        int buttonType;
        Context context = holder.itemView.getContext();
        CallToAction callToAction = callsToAction.get(position);
        holder.ctaText.setText(callToAction.text(context));

        // A non-empty icon string resource selects the icon-font button; otherwise the CTA's
        // drawable is drawn above the text and the button is hidden.
        if (callToAction.iconStringResource() != R.string.empty_string) {
            buttonType = PEPTASIA_CTA;
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setText(callToAction.iconStringResource());
            holder.ctaText.setCompoundDrawables(null, null, null, null);
            CtaOnTouchListener buttonIconListener = new CtaOnTouchListener(context, R.color.dark_blue_icon_tapped, R.color.icon_default_color);
            holder.button.setOnTouchListener(buttonIconListener);
        } else {
            buttonType = LEGACY_CTA;
            holder.button.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(context, callToAction.iconResource());
            int drawableSizes = context.getResources().getDimensionPixelSize(R.dimen.cta_icon_size);
            // The drawable is given square bounds of cta_icon_size, because setCompoundDrawables
            // uses the bounds as set.
            drawable.setBounds(0, 0, drawableSizes, drawableSizes);
            holder.ctaText.setCompoundDrawables(null, drawable, null, null);
            // Switches the drawable's tint between the default and tapped colours as the text is
            // touched.
            DrawableColorFilterSwitcher drawableSwitcher = new DrawableColorFilterSwitcher(drawable,
                    ContextCompat.getColor(context, R.color.icon_default_color),
                    ContextCompat.getColor(context, R.color.dark_blue_icon_tapped));
            holder.ctaText.setOnTouchListener(drawableSwitcher);
        }

        // Worked example: width 1080, margin_normal 16 and margin_medium 8 give totalMargin 32 and
        // cellMargin 16. Two items give (1080-32)/2-16 = 508. Five items with margin_small 4 give
        // 1048/3 = 349 by integer division, minus 16 and 4, which is 329.
        int totalMargin = (context.getResources().getDimensionPixelSize(R.dimen.margin_normal) * 2);
        int cellMargin = (context.getResources().getDimensionPixelSize(R.dimen.margin_medium) * 2);
        int cellWidth = 0;

        if (callsToAction.size() <= MAX_VISIBLE_BUTTONS) {
            cellWidth = (recyclerView.getMeasuredWidth() - totalMargin) / callsToAction.size() - cellMargin;
        } else {
            cellWidth = (recyclerView.getMeasuredWidth() - totalMargin) / MAX_VISIBLE_BUTTONS - cellMargin -
                    context.getResources().getDimensionPixelSize(R.dimen.margin_small);
        }

        ViewGroup.MarginLayoutParams params;
        // The minimum width goes on whichever view is visible for this style, and the margins are
        // edited in place on that view's layout params.
        if (buttonType == PEPTASIA_CTA) {
            params = (ViewGroup.MarginLayoutParams) holder.buttonContainer.getLayoutParams();
            holder.button.setMinWidth(cellWidth);
        } else {
            params = (ViewGroup.MarginLayoutParams) holder.ctaText.getLayoutParams();
            holder.ctaText.setMinWidth(cellWidth);
        }
        // Both side margins are reset to margin_medium first, because a recycled holder may still
        // carry edge margins from an earlier position.
        params.setMargins(context.getResources().getDimensionPixelSize(R.dimen.margin_medium), params.topMargin,
                context.getResources().getDimensionPixelSize(R.dimen.margin_medium), params.bottomMargin);

        // The first item's start margin is margin_normal, plus margin_medium when all items fit;
        // with a single item both this branch and the last-item branch apply.
        if (position == 0) {
            int marginStart = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);
            if (callsToAction.size() <= MAX_VISIBLE_BUTTONS) {
                marginStart += context.getResources().getDimensionPixelSize(R.dimen.margin_medium);
            }
            params.setMargins(marginStart, params.topMargin, params.rightMargin, params.bottomMargin);
        }
        if (position == callsToAction.size() - 1) {
            int marginEnd = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);
            if (callsToAction.size() <= MAX_VISIBLE_BUTTONS) {
                marginEnd += context.getResources().getDimensionPixelSize(R.dimen.margin_medium);
            }
            params.setMargins(params.leftMargin, params.topMargin, marginEnd, params.bottomMargin);
        }

        // Builds the description from the CTA's description, its position such as 2 of 3, and the
        // button suffix.
        ContentDescriptionBuilder contentDescriptionBuilder = new ContentDescriptionBuilder(context);
        contentDescriptionBuilder.appendWithSeparator(callToAction.contentDescription(context))
                .appendPosition(position + 1, getItemCount())
                .appendWithSeparator(R.string.accessibility_button_suffix);
        holder.itemView.setContentDescription(contentDescriptionBuilder.toString());

        // A new listener is made on each bind and shared by the button and the text, so either
        // view fires the same CTA.
        DebouncedCTAClickListener clickListener = new DebouncedCTAClickListener(ctaListener, callToAction);
        holder.button.setOnClickListener(clickListener);
        holder.ctaText.setOnClickListener(clickListener);

        setupTooltip(holder, callToAction);
    }

    private void setupTooltip(CTAViewHolder holder, CallToAction callToAction) {
        // Requires that no tooltip has been requested yet, that the CTA is a CTAInlineTooltip
        // asking to be shown, and that a listener exists; otherwise nothing is posted.
        if (!isCTATooltipAlreadyShown && callToAction instanceof CTAInlineTooltip && ((CTAInlineTooltip) callToAction).shouldShowInlineTooltip() && ctaTooltipListener != null) {
            isCTATooltipAlreadyShown = true;

            // Posted so it runs after layout; the coordinates are the item's x and y within its
            // parent, not screen coordinates.
            holder.itemView.post(() -> {
                int[] coord = {(int) holder.itemView.getX(), (int) holder.itemView.getY()};
                ctaTooltipListener.onShowCtaTooltip((CTAInlineTooltip) callToAction, coord, holder.itemView.getMeasuredWidth());
            });
        }
    }

    private void showTooltip(CTAViewHolder holder, CTAInlineTooltip tooltip) {
        holder.itemView.post(() -> {
            int[] coord = {(int) holder.itemView.getX(), (int) holder.itemView.getY()};
            ctaTooltipListener.onShowCtaTooltip(tooltip, coord, holder.itemView.getMeasuredWidth());
        });
    }

    @Override
    public int getItemCount() {
        return callsToAction.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates the shared cell layout and looks up all three views, whichever style is used.
     */
    public static class CTAViewHolder extends RecyclerView.ViewHolder {

        public TextView ctaText;
        public TextView button;
        public LinearLayout buttonContainer;

        public CTAViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.cta_section_button_layout, parent, false));
            buttonContainer = (LinearLayout) itemView.findViewById(R.id.cta_button);
            button = (TextView) itemView.findViewById(R.id.finder_detail_icon_cta);
            ctaText = (TextView) itemView.findViewById(R.id.finder_detail_text);
        }
    }

    /**
     * Forwards debounced clicks to the listener captured at bind time, so a null listener makes
     * clicks do nothing. A later setCtaListener call reaches only rows bound after it.
     */
    private static class DebouncedCTAClickListener extends DebouncedOnClickListener {

        public final CTASection.CTAListener ctaListener;
        public final CallToAction callToAction;

        public DebouncedCTAClickListener(CTASection.CTAListener ctaListener, CallToAction callToAction) {
            super(MINIMUM_INTERVAL_BETWEEN_CLICKS);
            this.ctaListener = ctaListener;
            this.callToAction = callToAction;
        }

        @Override
        public void onDebouncedClick(View v) {
            if (ctaListener != null) {
                ctaListener.onCallToActionClicked(callToAction);
            }
        }
    }

    /**
     * onShowCtaTooltip receives the CTA, its cell's x and y within the RecyclerView, and the
     * cell's measured width.
     */
    public interface CTATooltipListener {
        void onShowCtaTooltip(CTAInlineTooltip callToAction, int[] coord, int viewWidth);

        void onHideCtaTooltip();
    }
}
