/*
 * Extends the loading view with getters that supply the error title, message and banner listener.
 */
package com.evtetec.wdpro.profile_ui.mvp;

import com.evtetec.wdpro.support.dialog.ErrorBannerFragment;

public interface LoadingIndicatorWithErrorState extends LoadingIndicatorView {

    String getErrorTitle();

    String getErrorMessage();

    ErrorBannerFragment.ErrorBannerListener getErrorListener();
}
