package com.evtetec.wdpro.support.views;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets the links in a check box's text open on tap, while a tap anywhere else (the box or plain
 * text) is reported to the listener and still toggles the box.
 */
public class DisneyCheckBoxLinkMovementMethod extends LinkMovementMethod {

    public interface OnLinkMovementMethodListener {
        void onDrawableClick();
    }

    private OnLinkMovementMethodListener movementMethodListener;

    /**
     * A new instance for each check box, since each has its own listener.
     */
    public static MovementMethod getInstance() {
        return new DisneyCheckBoxLinkMovementMethod();
    }

    public void setMovementMethodListener(OnLinkMovementMethodListener movementMethodListener) {
        this.movementMethodListener = movementMethodListener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !isOnLink(widget, buffer, event)) {
            if (movementMethodListener != null) {
                movementMethodListener.onDrawableClick();
            }
            return false;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private static boolean isOnLink(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        if (x < 0 || y < 0) {
            return false;
        }
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        return buffer.getSpans(offset, offset, ClickableSpan.class).length > 0;
    }
}
