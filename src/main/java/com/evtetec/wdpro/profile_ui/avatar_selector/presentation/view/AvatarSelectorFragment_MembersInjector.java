/*
 * Dagger members injector that fills eight fields of AvatarSelectorFragment from providers given
 * at construction. injectMembers assigns each field directly from its provider, which works only
 * because those fields are reachable from this package. create() is the static way to build the
 * injector, and injectPresenter sets the presenter field alone.
 */
package com.evtetec.wdpro.profile_ui.avatar_selector.presentation.view;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.commons.monitor.ReachabilityMonitor;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.avatar_selector.presentation.presenter.AvatarSelectorPresenter;
import com.evtetec.wdpro.profile_ui.model.AvatarSorter;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvatarSelectorFragment_MembersInjector implements MembersInjector<AvatarSelectorFragment> {
  /**
   * Typed as StickyEventBus, a narrower type than the plain Bus the presenter factory asks for, so
   * the two providers can come from different bindings.
   */
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<AvatarSorter> avatarSorterProvider;

  public final Provider<ReachabilityMonitor> reachabilityMonitorProvider;

  /**
   * Resolved again on every injection, so with an unscoped provider each injected fragment
   * receives its own presenter.
   */
  public final Provider<AvatarSelectorPresenter> presenterProvider;

  public AvatarSelectorFragment_MembersInjector(Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AvatarSorter> avatarSorterProvider,
      Provider<ReachabilityMonitor> reachabilityMonitorProvider,
      Provider<AvatarSelectorPresenter> presenterProvider) {
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.avatarSorterProvider = avatarSorterProvider;
    this.reachabilityMonitorProvider = reachabilityMonitorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AvatarSelectorFragment instance) {
    // Each provider's get() is called exactly once per injectMembers call, in declaration order;
    // if one throws, the fields after it are left as they were.
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    // The field takes the nested Navigator.NavigationListener type, so a binding for that nested
    // type must exist.
    instance.navigationListener = navigationListenerProvider.get();
    instance.avatarSorter = avatarSorterProvider.get();
    instance.reachabilityMonitor = reachabilityMonitorProvider.get();
    // Presenter assigned last, after the other seven fields.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Returned as the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<AvatarSelectorFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AvatarSorter> avatarSorterProvider,
      Provider<ReachabilityMonitor> reachabilityMonitorProvider,
      Provider<AvatarSelectorPresenter> presenterProvider) {
    return new AvatarSelectorFragment_MembersInjector(busProvider, analyticsHelperProvider, authenticationManagerProvider, crashHelperProvider, navigationListenerProvider, avatarSorterProvider, reachabilityMonitorProvider, presenterProvider);
  }

  /**
   * Sets only the presenter and leaves the other seven fields untouched, for code that supplies a
   * presenter without running the full injection.
   */
  public static void injectPresenter(AvatarSelectorFragment instance,
      AvatarSelectorPresenter presenter) {
    instance.presenter = presenter;
  }
}
