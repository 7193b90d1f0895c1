package com.evtetec.messaging.mobile.android.lib.ui.listener;

/**
 * Indicates that the bottom of the list has been reached.
 */
public interface BottomOfListReachedListener {
}
