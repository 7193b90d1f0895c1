package com.evtetec.wdpro.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtetec.wdpro.support.R;

/**
 * View helpers shared by the support widgets.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    public static int convertDpToPixel(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Enables or disables every view of the given classes inside the group, at any depth. With no
     * class given, every view is changed.
     */
    public static void enableUI(ViewGroup viewGroup, boolean enable, Class... viewClasses) {
        if (viewGroup == null) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (viewClasses == null || viewClasses.length == 0) {
                child.setEnabled(enable);
            } else {
                for (Class viewClass : viewClasses) {
                    if (viewClass.isInstance(child)) {
                        child.setEnabled(enable);
                    }
                }
            }
            if (child instanceof ViewGroup) {
                enableUI((ViewGroup) child, enable, viewClasses);
            }
        }
    }

    /**
     * Walks the context wrappers down to the activity, or returns null when there is none.
     */
    public static Activity extractActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * A box filled with fillColor, with a stroke of strokeColor and the width of the dimension
     * strokeWidthId. The colours are colour resources, or colour values (such as Color.WHITE).
     */
    public static GradientDrawable getDrawableBox(Context context, int fillColor, int strokeColor, int strokeWidthId) {
        GradientDrawable box = new GradientDrawable();
        box.setShape(GradientDrawable.RECTANGLE);
        box.setColor(resolveColor(context, fillColor));
        box.setStroke(context.getResources().getDimensionPixelSize(strokeWidthId), resolveColor(context, strokeColor));
        return box;
    }

    private static int resolveColor(Context context, int colorOrResource) {
        try {
            return ContextCompat.getColor(context, colorOrResource);
        } catch (Resources.NotFoundException e) {
            return colorOrResource;
        }
    }

    /**
     * The first drawable shows while the view is selected, the second otherwise.
     */
    public static Drawable makeStateListDrawable(Drawable selected, Drawable unselected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_selected }, selected);
        drawable.addState(new int[] {}, unselected);
        return drawable;
    }

    /**
     * Gives the view a transparent background with a rounded border.
     */
    public static void setBorder(Context context, View view, int borderWidthId, int borderColorId, int radiusId) {
        GradientDrawable border = new GradientDrawable();
        border.setColor(ContextCompat.getColor(context, R.color.transparent));
        border.setStroke(context.getResources().getDimensionPixelSize(borderWidthId), ContextCompat.getColor(context, borderColorId));
        border.setCornerRadius(context.getResources().getDimensionPixelSize(radiusId));
        view.setBackground(border);
    }

    public static Spanned getHtmlText(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Replaces the HTML links of the text by the phrase that announces a link.
     */
    public static String getHyperlinkAnnouncementAccessibility(Context context, CharSequence text) {
        return text.toString().replaceAll(context.getString(R.string.accessibility_html_link_regex),
                context.getString(R.string.accessibility_announce_hyperlink));
    }

    public static void setHyperLinkTextViewContentDescription(TextView textView, CharSequence text) {
        textView.setContentDescription(getHyperlinkAnnouncementAccessibility(textView.getContext(), text));
    }

    /**
     * The height the view takes when measured with its current width and no height limit.
     */
    public static int getRealHeight(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    public static void setIdToView(View view) {
        view.setId(View.generateViewId());
    }

    public static void setTextAppearance(TextView textView, int styleId) {
        textView.setTextAppearance(styleId);
    }
}
