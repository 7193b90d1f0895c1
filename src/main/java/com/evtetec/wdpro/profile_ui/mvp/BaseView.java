package com.evtetec.wdpro.profile_ui.mvp;

/**
 * Marker interface for views that a BasePresenter can be attached to.
 */
public interface BaseView {
}
