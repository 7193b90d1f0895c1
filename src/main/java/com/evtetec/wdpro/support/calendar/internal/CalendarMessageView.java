/*
 * Bordered box showing a title and a description, both set from string resource ids after
 * construction.
 */
package com.evtetec.wdpro.support.calendar.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.util.ViewUtil;

public class CalendarMessageView extends RelativeLayout {

    private TextView titleTextView;
    private TextView descriptionTextView;

    public CalendarMessageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true adds the layout's views to this view and returns this
        // view itself, so the lookups below search this view's own children.
        RelativeLayout messageLayout = (RelativeLayout) ((LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.calendar_message_view, this, true);

        titleTextView = (TextView) messageLayout.findViewById(R.id.calendar_message_title);
        descriptionTextView = (TextView) messageLayout.findViewById(R.id.calendar_message_description);

        ViewUtil.setBorder(getContext(), this,
                R.dimen.calendar_month_border_width,
                R.color.calendar_border_color,
                R.dimen.button_radius);
    }

    /**
     * Works any time after construction, since init has already looked up both text views.
     */
    public void setTitle(int titleResourceId) {
        titleTextView.setText(titleResourceId);
    }

    public void setDescription(int descriptionResourceId) {
        descriptionTextView.setText(descriptionResourceId);
    }
}
