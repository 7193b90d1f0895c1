/*
 * Draws one calendar cell, header or day, by inflating a layout into a ConstraintLayout; the
 * layout must contain a TextView with a fixed id. bind applies a MonthCellViewStyle in a fixed
 * order: visibility and background, then text and font, then accessibility description and
 * importance, and finally focusable and clickable for day cells. Backgrounds built from colour
 * resources are state lists, so the selected look follows setSelected, which stylize sets only on
 * non-header cells.
 */
package com.evtetec.wdpro.support.calendar.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.calendar.DisneyCalendarUtils;
import com.evtetec.wdpro.support.util.ViewUtil;

import com.google.common.base.Preconditions;

public class MonthCellView extends ConstraintLayout {

    /**
     * The layout that initialize inflates; only the constructor taking a layout id changes it, and
     * it does so before inflating.
     */
    public int monthCellViewLayoutResId = R.layout.month_cell_view;
    public TextView monthCellTextView;

    public MonthCellView(Context context) {
        super(context);
        initialize();
    }

    public MonthCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MonthCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public MonthCellView(Context context, int monthCellViewLayoutResId) {
        super(context);
        this.monthCellViewLayoutResId = monthCellViewLayoutResId;
        initialize();
    }

    private void initialize() {
        ViewGroup.inflate(getContext(), monthCellViewLayoutResId, this);
        monthCellTextView = (TextView) findViewById(R.id.month_cell_text_view);
        // A layout without that TextView makes construction throw at once instead of failing later
        // in bind.
        Preconditions.checkNotNull(monthCellTextView, "In the monthCellViewLayoutResId you need to include a TextView with id = month_cell_text_view");
    }

    public void bind(String dayText, String accessibilityDate, String accessibilitySuffix, boolean accessibilityCategoryNameEnabled, MonthCellViewStyle monthCellViewStyle, boolean selectedDate) {
        stylize(monthCellViewStyle, selectedDate);
        bindDayTextView(monthCellTextView, dayText, monthCellViewStyle, selectedDate);
        setAccessibility(accessibilityDate, accessibilitySuffix, accessibilityCategoryNameEnabled, monthCellViewStyle, selectedDate);
        if (!monthCellViewStyle.isHeader()) {
            setFocusable(monthCellViewStyle.isFocusable());
            // Clickable follows the style's enabled flag rather than its selectable flag.
            setClickable(monthCellViewStyle.isEnabled());
        }
    }

    private void setAccessibility(String accessibilityDate, String accessibilitySuffix, boolean accessibilityCategoryNameEnabled, MonthCellViewStyle monthCellViewStyle, boolean selectedDate) {
        // Only focusable day cells are exposed to accessibility; headers never are.
        setImportantForAccessibility(monthCellViewStyle.isFocusable() && !monthCellViewStyle.isHeader()
                ? IMPORTANT_FOR_ACCESSIBILITY_YES : IMPORTANT_FOR_ACCESSIBILITY_NO);
        if (!monthCellViewStyle.isHeader()) {
            // With an empty date label the previous content description is kept, which carries
            // over on recycled cells.
            if (!TextUtils.isEmpty(accessibilityDate)) {
                ContentDescriptionBuilder contentDescriptionBuilder = new ContentDescriptionBuilder(getContext())
                        .appendWithSeparator(accessibilityDate);
                if (accessibilityCategoryNameEnabled) {
                    // Parts are joined in this order: date, optional category name, price, style
                    // suffix, provider suffix, then a selection phrase that the calendar utilities
                    // add from the selectable and selected flags.
                    contentDescriptionBuilder.appendWithSeparator(monthCellViewStyle.getCategoryName());
                }
                contentDescriptionBuilder.appendWithSeparator(monthCellViewStyle.getAccessibilityFormattedPrice())
                        .appendWithSeparator(monthCellViewStyle.getAccessibilitySuffix())
                        .appendWithSeparator(accessibilitySuffix);
                DisneyCalendarUtils.getDateSuffix(contentDescriptionBuilder, monthCellViewStyle.isSelectable(), selectedDate);
                setContentDescription(contentDescriptionBuilder.toString());
            }
            setFocusable(monthCellViewStyle.isFocusable());
        }
    }

    private void stylize(MonthCellViewStyle monthCellViewStyle, boolean selectedDate) {
        setVisibility(monthCellViewStyle.isVisible() ? VISIBLE : INVISIBLE);
        // A colour-resource background gets a two-state drawable; any other background id is
        // loaded as a plain drawable.
        if (DisneyCalendarUtils.isColorResource(getContext(), monthCellViewStyle.getBackground())) {
            int selectionColor = monthCellViewStyle.getSelectionColor();
            // When the style's selection colour is not a colour resource, white is used instead.
            selectionColor = DisneyCalendarUtils.isColorResource(getContext(), selectionColor) ? selectionColor : Color.WHITE;
            Drawable colorBackground = getColorBackground(monthCellViewStyle.getBackground(), selectionColor, monthCellViewStyle.isSelectionFilled());
            setBackground(colorBackground);
        } else {
            setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), monthCellViewStyle.getBackground()));
        }
        if (!monthCellViewStyle.isHeader()) {
            // The selected state is never set on headers here, so their background keeps whatever
            // state it already had.
            setSelected(selectedDate);
        }
    }

    private void bindDayTextView(TextView monthCellTextView, String dayText, MonthCellViewStyle monthCellViewsStyle, boolean selectedDate) {
        monthCellTextView.setText(dayText);
        // Applies the same visibility rule as stylize again, after the text is set.
        setVisibility(monthCellViewsStyle.isVisible() ? VISIBLE : INVISIBLE);
        // Selected cells use the selected font style; all other cells use the normal one.
        ViewUtil.setTextAppearance(monthCellTextView, selectedDate ? monthCellViewsStyle.getSelectedFontStyle() : monthCellViewsStyle.getFontStyle());
    }

    private Drawable getColorBackground(int baseColor, int fillSelectedDateColor, boolean selectedFilled) {
        // For a filled selection the selected state fills with the selection colour and strokes
        // white; otherwise it keeps the base fill and strokes with the selection colour. The
        // unselected state is the base fill with a white stroke.
        Drawable backgroundSelected = getColorDrawable(selectedFilled ? fillSelectedDateColor : baseColor,
                selectedFilled ? Color.WHITE : fillSelectedDateColor);
        Drawable backgroundUnselected = getColorDrawable(baseColor, Color.WHITE);
        return ViewUtil.makeStateListDrawable(backgroundSelected, backgroundUnselected);
    }

    private Drawable getColorDrawable(int fillSelectedDateColor, int fillSelectedDateStrokeColor) {
        GradientDrawable drawableBox = ViewUtil.getDrawableBox(getContext(), fillSelectedDateColor, fillSelectedDateStrokeColor,
                R.dimen.calendar_month_selected_date_stroke_width);
        // Sized to the view's width and height at the moment of binding.
        drawableBox.setSize(getWidth(), getHeight());
        return drawableBox;
    }

}
