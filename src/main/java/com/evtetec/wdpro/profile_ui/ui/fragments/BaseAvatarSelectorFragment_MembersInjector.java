/*
 * Fills the injectable fields of a BaseAvatarSelectorFragment from seven javax.inject providers
 * held by this injector. create and the constructor only store the providers; nothing is resolved
 * until injectMembers runs. injectMembers asks each provider for one value, writes the five base
 * fields directly, and sets avatarSorter and reachabilityMonitor through public static setters.
 * Only fields declared up to BaseAvatarSelectorFragment are set here; any fields a subclass adds
 * are not touched.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.commons.monitor.ReachabilityMonitor;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.profile_ui.model.AvatarSorter;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAvatarSelectorFragment_MembersInjector implements MembersInjector<BaseAvatarSelectorFragment> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<CrashHelper> crashHelperProvider;

  public final Provider<Navigator.NavigationListener> navigationListenerProvider;

  public final Provider<AvatarSorter> avatarSorterProvider;

  public final Provider<ReachabilityMonitor> reachabilityMonitorProvider;

  /**
   * Stores the providers without resolving them, so building the injector creates no dependency.
   */
  public BaseAvatarSelectorFragment_MembersInjector(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AvatarSorter> avatarSorterProvider,
      Provider<ReachabilityMonitor> reachabilityMonitorProvider) {
    this.busProvider = busProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.crashHelperProvider = crashHelperProvider;
    this.navigationListenerProvider = navigationListenerProvider;
    this.avatarSorterProvider = avatarSorterProvider;
    this.reachabilityMonitorProvider = reachabilityMonitorProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor.
   */
  public static MembersInjector<BaseAvatarSelectorFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CrashHelper> crashHelperProvider,
      Provider<Navigator.NavigationListener> navigationListenerProvider,
      Provider<AvatarSorter> avatarSorterProvider,
      Provider<ReachabilityMonitor> reachabilityMonitorProvider) {
    return new BaseAvatarSelectorFragment_MembersInjector(busProvider, analyticsHelperProvider, authenticationManagerProvider, crashHelperProvider, navigationListenerProvider, avatarSorterProvider, reachabilityMonitorProvider);
  }

  @Override
  public void injectMembers(BaseAvatarSelectorFragment instance) {
    instance.bus = busProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.crashHelper = crashHelperProvider.get();
    instance.navigationListener = navigationListenerProvider.get();
    // The sorter filled in here later decides which avatar counts as the default one in the
    // fragment's predicate, so binding a different AvatarSorter changes which avatars get filtered
    // out.
    injectAvatarSorter(instance, avatarSorterProvider.get());
    injectReachabilityMonitor(instance, reachabilityMonitorProvider.get());
  }

  /**
   * Plain assignment; a caller can set the sorter alone, for example with a ready instance,
   * without building an injector.
   */
  public static void injectAvatarSorter(BaseAvatarSelectorFragment instance,
      AvatarSorter avatarSorter) {
    instance.avatarSorter = avatarSorter;
  }

  public static void injectReachabilityMonitor(BaseAvatarSelectorFragment instance,
      ReachabilityMonitor reachabilityMonitor) {
    instance.reachabilityMonitor = reachabilityMonitor;
  }
}
