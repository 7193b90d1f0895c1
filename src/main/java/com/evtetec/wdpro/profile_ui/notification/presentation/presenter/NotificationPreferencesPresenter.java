/*
 * Drives the notification preferences screen. It asks an interactor to fetch subscription lists
 * for the view's tag and renders the result. It toggles one list by first rendering a loading copy
 * and then calling the enable or disable interactor. Results come back asynchronously as bus
 * events handled by the two @Subscribe methods, which do nothing when no view is attached, and
 * analytics go through the injected helper.
 */
package com.evtetec.wdpro.profile_ui.notification.presentation.presenter;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.profile_ui.AnalyticsConstants;
import com.evtetec.wdpro.profile_ui.mvp.BaseErrorModel;
import com.evtetec.wdpro.profile_ui.mvp.BasePresenter;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.DisableSubscriptionListInteractor;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.EnableSubscriptionListInteractor;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.FetchNotificationPreferencesByTagInteractor;
import com.evtetec.wdpro.profile_ui.notification.domain.model.SubscriptionActionEvent;
import com.evtetec.wdpro.profile_ui.notification.domain.model.SubscriptionListsEvent;
import com.evtetec.wdpro.profile_ui.notification.presentation.analytics.Constants;
import com.evtetec.wdpro.profile_ui.notification.presentation.model.UISubscriptionList;
import com.evtetec.wdpro.profile_ui.notification.presentation.transform.SubscriptionListTransformer;
import com.evtetec.wdpro.profile_ui.notification.presentation.view.NotificationPreferencesView;
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList;
import com.squareup.otto.StickyEventBus;
import com.squareup.otto.Subscribe;

import com.google.common.collect.ImmutableList;

import java.util.Map;

import javax.inject.Inject;

public class NotificationPreferencesPresenter extends BasePresenter<NotificationPreferencesView> {

  public final FetchNotificationPreferencesByTagInteractor fetchNotificationPreferencesByTagInteractor;
  public final EnableSubscriptionListInteractor enableSubscriptionListInteractor;
  public final DisableSubscriptionListInteractor disableSubscriptionListInteractor;

  public final AnalyticsHelper analyticsHelper;

  @Inject
  public NotificationPreferencesPresenter(
          FetchNotificationPreferencesByTagInteractor fetchNotificationPreferencesByTagInteractor,
          EnableSubscriptionListInteractor enableSubscriptionListInteractor,
          DisableSubscriptionListInteractor disableSubscriptionListInteractor, StickyEventBus bus,
          AnalyticsHelper analyticsHelper) {
    super(bus);
    this.fetchNotificationPreferencesByTagInteractor = fetchNotificationPreferencesByTagInteractor;
    this.enableSubscriptionListInteractor = enableSubscriptionListInteractor;
    this.disableSubscriptionListInteractor = disableSubscriptionListInteractor;
    this.analyticsHelper = analyticsHelper;
  }

  /**
   * Shows loading before the fetch; the matching hideLoading happens in onSubscriptionListsEvent
   * when the result arrives.
   */
  public void fetchNotificationPreferences() {
    if (isViewAttached()) {
      view.renderLoading();
      fetchNotificationPreferencesByTagInteractor.execute(view.getNotificationPreferencesTag());
    }
  }

  @Subscribe
  public void onSubscriptionActionEvent(SubscriptionActionEvent event) {
    if (isViewAttached()) {
      // The payload is rendered before the success check, so it is rendered whether or not the
      // action failed.
      UISubscriptionList list = SubscriptionListTransformer.from(event.getPayload(), false);

      view.render(list);

      if (!event.isSuccess()) {
        BaseErrorModel errorModel =
                new BaseErrorModel(event.getThrowable(), view.getErrorTitle(),
                        view.getSubscriptionErrorMessage(), false, true);
        view.render(errorModel, view.getSubscriptionErrorListener());
      }
    }
  }

  @Subscribe
  public void onSubscriptionListsEvent(SubscriptionListsEvent event) {
    if (isViewAttached()) {
      view.hideLoading();
      if (event.isSuccess()) {
        ImmutableList<UISubscriptionList> items = SubscriptionListTransformer.from(event.getPayload());
        view.render(items);
      } else {
        BaseErrorModel errorModel =
                new BaseErrorModel(event.getThrowable(), view.getErrorTitle(), view.getErrorMessage(), true, true);
        view.render(errorModel, view.getErrorListener());
      }
    }
  }

  /**
   * Makes the toggle visible at once: renders a copy with the new enabled value and loading true,
   * then sends it to the enable or disable interactor; onSubscriptionActionEvent later clears
   * loading.
   */
  public void toggleSubscriptionList(UISubscriptionList listItem, boolean enabled) {
    UISubscriptionList.Builder builder = new UISubscriptionList.Builder(listItem);
    // The copy constructor drops properties, so each entry is carried over here before the item is
    // converted back to a SubscriptionList.
    for (Map.Entry<String, String> entry : listItem.getProperties().entrySet()) {
      builder.withProperty(entry.getKey(), entry.getValue());
    }
    builder.setEnabled(enabled);
    builder.setLoading(true);

    UISubscriptionList newItem = builder.build();
    view.render(newItem);

    SubscriptionList subscriptionList = SubscriptionListTransformer.from(newItem);

    if (enabled) {
      enableSubscriptionListInteractor.execute(subscriptionList);
    } else {
      disableSubscriptionListInteractor.execute(subscriptionList);
    }
  }

  public void trackEnableNotificationsAction() {
    analyticsHelper.trackAction(Constants.Action.ENABLE_NOTIFICATIONS,
            AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY);
  }
}
