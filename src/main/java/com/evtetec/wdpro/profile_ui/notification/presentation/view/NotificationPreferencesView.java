/*
 * Contract the notification preferences screen fulfils: beyond the inherited loading and error
 * states, it supplies a tag, plus an error message and banner listener for subscription failures,
 * and it renders either a whole collection of subscription lists or a single one.
 */
package com.evtetec.wdpro.profile_ui.notification.presentation.view;

import com.evtetec.wdpro.profile_ui.mvp.LoadingIndicatorWithErrorState;
import com.evtetec.wdpro.profile_ui.notification.presentation.model.UISubscriptionList;
import com.evtetec.wdpro.support.dialog.ErrorBannerFragment;

import java.util.Collection;

/**
 * What NotificationPreferencesPresenter shows through its attached screen.
 */
public interface NotificationPreferencesView extends LoadingIndicatorWithErrorState {

    String getNotificationPreferencesTag();

    void render(Collection<UISubscriptionList> uiSubscriptionLists);

    void render(UISubscriptionList uiSubscriptionList);

    String getSubscriptionErrorMessage();

    ErrorBannerFragment.ErrorBannerListener getSubscriptionErrorListener();
}
