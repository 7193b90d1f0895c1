/*
 * Recolors a TextView's text while it is pressed: a touch-down applies the touchColor color
 * resource, and an up, cancel or outside event applies releaseColor, both resolved through the
 * stored context.
 */
package com.evtetec.wdpro.support.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class CtaOnTouchListener implements View.OnTouchListener {
	
	public final int touchColor;
	public final int releaseColor;
	public final Context context;
	
	public CtaOnTouchListener(Context context, int touchColor, int releaseColor) {
		this.context = context;
		this.touchColor = touchColor;
		this.releaseColor = releaseColor;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        // Attach this only to TextViews, because the view is cast to TextView on every matching
        // event.
        switch (event.getAction()){
        	//press
            case MotionEvent.ACTION_DOWN:        	
            	((TextView)v).setTextColor(ContextCompat.getColor(context,touchColor));
                break;
                
            //touch ended or canceled
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:      	
            	((TextView)v).setTextColor(ContextCompat.getColor(context,releaseColor));
                break;
        } 
		// Returning false leaves the event unconsumed, so the view's own handling, such as clicks,
		// still runs.
		return false;
	}

}
