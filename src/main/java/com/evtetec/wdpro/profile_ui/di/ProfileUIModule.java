/*
 * Supplies the profile library's bindings. Most methods take a concrete implementation and return
 * it wrapped by ProxyFactory.createProxy under its interface type, while MarketingRules and
 * AvatarSorter are bound directly to LegalRulesService and DefaultAvatarSorter without a proxy.
 * The affiliations cache is the only object built here with new, and its expiry is derived from
 * CACHE_EXPIRATION_DAYS. Every method is marked @Singleton, so a component with that scope keeps
 * one instance per binding. The implementations arrive as parameters, which means their own
 * dependencies are resolved elsewhere in the graph.
 */
package com.evtetec.wdpro.profile_ui.di;

import android.content.Context;

import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.profile_ui.manager.AffiliationsAnalyticsManager;
import com.evtetec.wdpro.profile_ui.manager.AffiliationsAnalyticsManagerImpl;
import com.evtetec.wdpro.profile_ui.manager.LegalRulesService;
import com.evtetec.wdpro.profile_ui.manager.PaymentManager;
import com.evtetec.wdpro.profile_ui.manager.PaymentManagerImpl;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.manager.ProfileManagerAsyncApiCalls;
import com.evtetec.wdpro.profile_ui.manager.ProfileManagerAsyncApiCallsImpl;
import com.evtetec.wdpro.profile_ui.manager.ProfileManagerImpl;
import com.evtetec.wdpro.profile_ui.model.AffiliationsCache;
import com.evtetec.wdpro.profile_ui.model.AffiliationsCacheSharePreferencesImpl;
import com.evtetec.wdpro.profile_ui.model.AvatarSorter;
import com.evtetec.wdpro.profile_ui.model.DefaultAvatarSorter;
import com.evtetec.wdpro.profile_ui.model.MarketingRules;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.DisableSubscriptionListInteractor;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.DisableSubscriptionListInteractorImpl;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.EnableSubscriptionListInteractor;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.EnableSubscriptionListInteractorImpl;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.FetchNotificationPreferencesByTagInteractor;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.FetchNotificationPreferencesByTagInteractorImpl;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessaging;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingImpl;
import com.evtetec.wdpro.service.business.PaymentApiClient;
import com.evtetec.wdpro.service.business.PaymentApiClientImpl;
import com.evtetec.wdpro.service.business.UserApiClient;
import com.evtetec.wdpro.service.business.UserApiClientImpl;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

/**
 * The dagger module for this library.
 */
public class ProfileUIModule {

  /**
   * This is the cache lifetime in days. provideAffiliationsCache converts it to milliseconds, so
   * 180 days becomes 180 × 86,400,000 = 15,552,000,000 ms. That value needs a long and would
   * overflow an int.
   */
  public static final long CACHE_EXPIRATION_DAYS = 180;

  @Singleton
  public ProfileManager provideProfileManager(final ProxyFactory proxyFactory,
                                              final ProfileManagerImpl profileManagerImpl) {
    // Callers receive whatever createProxy returns for profileManagerImpl, typed only as
    // ProfileManager, so code should depend on the interface and not on the implementation class.
    return proxyFactory.createProxy(profileManagerImpl);
  }

  @Singleton
  public UserApiClient provideUserApiClient(final ProxyFactory proxyFactory,
                                            final UserApiClientImpl userApiClientImpl) {
    return proxyFactory.createProxy(userApiClientImpl);
  }

  @Singleton
  public AffiliationsCache provideAffiliationsCache(final Context context) {
    // The cache is built directly rather than proxied, and its expiry is passed in milliseconds,
    // so changing CACHE_EXPIRATION_DAYS changes it for every user of this cache.
    return new AffiliationsCacheSharePreferencesImpl(context, TimeUnit.DAYS.toMillis(CACHE_EXPIRATION_DAYS));
  }

  @Singleton
  public PaymentApiClient providePaymentApiClient(final ProxyFactory proxyFactory,
                                                  final PaymentApiClientImpl paymentApiClientImpl) {
    return proxyFactory.createProxy(paymentApiClientImpl);
  }

  @Singleton
  public PaymentManager providePaymentManager(final ProxyFactory proxyFactory,
                                              final PaymentManagerImpl paymentManagerImpl) {
    return proxyFactory.createProxy(paymentManagerImpl);
  }

  @Singleton
  public ProfileManagerAsyncApiCalls provideProfileManagerAsyncApiCalls(final ProxyFactory proxyFactory,
                                                                        final ProfileManagerAsyncApiCallsImpl profileManagerAsyncApiCalls) {
    return proxyFactory.createProxy(profileManagerAsyncApiCalls);
  }

  @Singleton
  public RefUnifyMessaging provideRefUnifyMessaging(final ProxyFactory proxyFactory, final RefUnifyMessagingImpl impl) {
    return proxyFactory.createProxy(impl);
  }

  @Singleton
  public AffiliationsAnalyticsManager providesAffiliationsAnalyticsManager(final ProxyFactory proxyFactory,
      final AffiliationsAnalyticsManagerImpl affiliationsAnalyticsManagerImpl) {
    return proxyFactory.createProxy(affiliationsAnalyticsManagerImpl);
  }

  /**
   * Returned without a proxy, unlike the manager and client bindings; the return type means
   * LegalRulesService has to implement MarketingRules for this to compile.
   */
  @Singleton
  public MarketingRules provideMarketingRules(final LegalRulesService legalRulesService) {
    return legalRulesService;
  }

  /**
   * Uses the same direct binding, so DefaultAvatarSorter is the AvatarSorter for the whole graph,
   * with no proxy.
   */
  @Singleton
  public AvatarSorter providesAvatarSorter(final DefaultAvatarSorter defaultAvatarSorter) {
    return defaultAvatarSorter;
  }

  /**
   * Like the managers and API clients, the notification interactors are handed out only as proxies
   * around their Impl classes.
   */
  @Singleton
  public FetchNotificationPreferencesByTagInteractor provideFetchNotificationPreferencesByTagInteractor(
      ProxyFactory proxyFactory, FetchNotificationPreferencesByTagInteractorImpl impl) {
    return proxyFactory.createProxy(impl);
  }
  
  @Singleton
  public DisableSubscriptionListInteractor provideDisableSubscriptionListInteractor(
          ProxyFactory proxyFactory, DisableSubscriptionListInteractorImpl impl) {
    return proxyFactory.createProxy(impl);
  }
  
  @Singleton
  public EnableSubscriptionListInteractor provideEnableSubscriptionListInteractor(
          ProxyFactory proxyFactory, EnableSubscriptionListInteractorImpl impl) {
    return proxyFactory.createProxy(impl);
  }
}
