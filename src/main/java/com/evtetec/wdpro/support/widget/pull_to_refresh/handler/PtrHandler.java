package com.evtetec.wdpro.support.widget.pull_to_refresh.handler;

import android.view.View;

import com.evtetec.wdpro.support.widget.pull_to_refresh.view.PtrBaseContainer;

/**
 * Decides whether a pull on the container may start a refresh.
 */
public interface PtrHandler {

  boolean checkCanDoRefresh(PtrBaseContainer frame, View content, View header);
}
