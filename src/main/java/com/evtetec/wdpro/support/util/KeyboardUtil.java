/*
 * Tracks whether the soft keyboard is showing by comparing the window's visible frame with the
 * root view's height on each global layout, and offers static helpers to show or hide the input
 * method. An instance watches one view and gets layout callbacks only between register and
 * unregister, which use the same observer and should be paired. keyboardVisible keeps the last
 * reported state, so the listener hears only changes.
 */
package com.evtetec.wdpro.support.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard, and reports its visibility while registered.
 */
public class KeyboardUtil implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The keyboard counts as visible when it covers more than this share of the root view.
     */
    private static final float KEYBOARD_MIN_HEIGHT_RATIO = 0.15f;

    public interface OnKeyboardVisibilityChangedListener {
        void onKeyboardVisibilityChanged(boolean visible);
    }

    private final View rootView;
    private final OnKeyboardVisibilityChangedListener listener;
    private boolean keyboardVisible;

    /**
     * @param rootView the view to watch; null watches the activity's decor view.
     */
    public KeyboardUtil(Activity activity, View rootView, OnKeyboardVisibilityChangedListener listener) {
        // The activity is read only when rootView is null; if both are null this line throws a
        // NullPointerException.
        this.rootView = rootView != null ? rootView : activity.getWindow().getDecorView();
        this.listener = listener;
    }

    public void register() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void unregister() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        // The keyboard's height is taken as the part of the root view below the visible frame. For
        // example, with a root height of 2000 and visible.bottom of 1400, 600 pixels are covered,
        // which is more than the 300 threshold, so it counts as visible.
        boolean nowVisible = height > 0 && (height - visible.bottom) > height * KEYBOARD_MIN_HEIGHT_RATIO;
        if (nowVisible != keyboardVisible) {
            keyboardVisible = nowVisible;
            if (listener != null) {
                listener.onKeyboardVisibilityChanged(nowVisible);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Without a focused view, the decor view still gives a window token to hide against.
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus is requested first because the input method opens for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void setSoftInputStateHidden(Window window) {
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
}
