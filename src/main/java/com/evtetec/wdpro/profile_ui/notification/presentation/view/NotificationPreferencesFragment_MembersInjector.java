/*
 * Dagger MembersInjector that fills the notification preferences fragment's injected fields from
 * six providers. The constructor and the static create only store the providers; nothing is
 * resolved until injectMembers. Each injectMembers call calls get once on every provider and
 * writes the results straight into the fragment's fields, so those fields cannot be private.
 * Whether get returns a shared or a new instance depends on how each binding is scoped.
 * injectPresenter sets only the presenter and leaves the other fields untouched.
 */
package com.evtetec.wdpro.profile_ui.notification.presentation.view;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.notification.presentation.presenter.NotificationPreferencesPresenter;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPreferencesFragment_MembersInjector implements MembersInjector<NotificationPreferencesFragment> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<NotificationPreferencesPresenter> presenterProvider;

  public NotificationPreferencesFragment_MembersInjector(Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<NotificationPreferencesPresenter> presenterProvider) {
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationPreferencesFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<NotificationPreferencesPresenter> presenterProvider) {
    // Equivalent to calling the constructor, with the arguments in the same order.
    return new NotificationPreferencesFragment_MembersInjector(busProvider, analyticsHelperProvider, authenticationManagerProvider, crashHelperProvider, navigationListenerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NotificationPreferencesFragment instance) {
    // The first five fields are inherited by the fragment, which itself declares only presenter
    // among these. They are assigned before the presenter.
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      NotificationPreferencesFragment instance,
      NotificationPreferencesPresenter presenter) {
    instance.presenter = presenter;
  }
}
