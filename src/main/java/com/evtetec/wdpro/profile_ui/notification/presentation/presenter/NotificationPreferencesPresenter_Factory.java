/*
 * Dagger factory that builds a NotificationPreferencesPresenter from five providers. get reads
 * each provider once per call through provideInstance and passes the results to the presenter
 * constructor in the order fetch, enable, disable, bus, analytics. Every call therefore returns a
 * new presenter. create wraps a set of providers in a factory, and
 * newNotificationPreferencesPresenter builds a presenter directly from already resolved
 * dependencies.
 */
package com.evtetec.wdpro.profile_ui.notification.presentation.presenter;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.DisableSubscriptionListInteractor;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.EnableSubscriptionListInteractor;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.FetchNotificationPreferencesByTagInteractor;
import com.squareup.otto.StickyEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPreferencesPresenter_Factory implements Factory<NotificationPreferencesPresenter> {
  /**
   * Each provider field is kept as given and only queried when a presenter is built, not when the
   * factory is created.
   */
  public final Provider<FetchNotificationPreferencesByTagInteractor>
      fetchNotificationPreferencesByTagInteractorProvider;

  public final Provider<EnableSubscriptionListInteractor> enableSubscriptionListInteractorProvider;

  public final Provider<DisableSubscriptionListInteractor> disableSubscriptionListInteractorProvider;

  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Stores the five providers without calling them, so constructing the factory resolves no
   * dependencies.
   */
  public NotificationPreferencesPresenter_Factory(
      Provider<FetchNotificationPreferencesByTagInteractor>
          fetchNotificationPreferencesByTagInteractorProvider,
      Provider<EnableSubscriptionListInteractor> enableSubscriptionListInteractorProvider,
      Provider<DisableSubscriptionListInteractor> disableSubscriptionListInteractorProvider,
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.fetchNotificationPreferencesByTagInteractorProvider =
        fetchNotificationPreferencesByTagInteractorProvider;
    this.enableSubscriptionListInteractorProvider = enableSubscriptionListInteractorProvider;
    this.disableSubscriptionListInteractorProvider = disableSubscriptionListInteractorProvider;
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public NotificationPreferencesPresenter get() {
    return provideInstance(
        fetchNotificationPreferencesByTagInteractorProvider,
        enableSubscriptionListInteractorProvider,
        disableSubscriptionListInteractorProvider,
        busProvider,
        analyticsHelperProvider);
  }

  /**
   * Static entry point equivalent to the constructor; it only wraps the providers.
   */
  public static NotificationPreferencesPresenter_Factory create(
      Provider<FetchNotificationPreferencesByTagInteractor>
          fetchNotificationPreferencesByTagInteractorProvider,
      Provider<EnableSubscriptionListInteractor> enableSubscriptionListInteractorProvider,
      Provider<DisableSubscriptionListInteractor> disableSubscriptionListInteractorProvider,
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new NotificationPreferencesPresenter_Factory(
        fetchNotificationPreferencesByTagInteractorProvider,
        enableSubscriptionListInteractorProvider,
        disableSubscriptionListInteractorProvider,
        busProvider,
        analyticsHelperProvider);
  }

  /**
   * Builds a presenter from dependencies the caller already holds, with no providers involved.
   */
  public static NotificationPreferencesPresenter newNotificationPreferencesPresenter(
      FetchNotificationPreferencesByTagInteractor fetchNotificationPreferencesByTagInteractor,
      EnableSubscriptionListInteractor enableSubscriptionListInteractor,
      DisableSubscriptionListInteractor disableSubscriptionListInteractor,
      StickyEventBus bus,
      AnalyticsHelper analyticsHelper) {
    return new NotificationPreferencesPresenter(
        fetchNotificationPreferencesByTagInteractor,
        enableSubscriptionListInteractor,
        disableSubscriptionListInteractor,
        bus,
        analyticsHelper);
  }

  /**
   * Calls get on each provider exactly once, in argument order, and passes the results straight to
   * the presenter constructor.
   */
  public static NotificationPreferencesPresenter provideInstance(
      Provider<FetchNotificationPreferencesByTagInteractor>
          fetchNotificationPreferencesByTagInteractorProvider,
      Provider<EnableSubscriptionListInteractor> enableSubscriptionListInteractorProvider,
      Provider<DisableSubscriptionListInteractor> disableSubscriptionListInteractorProvider,
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // The argument order must match the presenter constructor's parameter order, since bus is the
    // fourth argument and is passed to the base presenter.
    return new NotificationPreferencesPresenter(
        fetchNotificationPreferencesByTagInteractorProvider.get(),
        enableSubscriptionListInteractorProvider.get(),
        disableSubscriptionListInteractorProvider.get(),
        busProvider.get(),
        analyticsHelperProvider.get());
  }
}
