/*
 * View contract for showing and hiding a loading state and for rendering an error model with a
 * banner listener.
 */
package com.evtetec.wdpro.profile_ui.mvp;

import com.evtetec.wdpro.support.dialog.ErrorBannerFragment;

public interface LoadingIndicatorView extends BaseView {

    void renderLoading();

    void render(BaseErrorModel errorModel, ErrorBannerFragment.ErrorBannerListener errorMessageListener);

    void hideLoading();
}
