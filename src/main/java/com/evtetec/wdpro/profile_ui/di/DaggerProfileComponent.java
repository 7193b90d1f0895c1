/*
 * Assembles the profile screens' object graph by hand and hands it out through ProfileComponent.
 * The constructor turns the host's commons component getters into providers and wraps each built
 * object in single, so it is created on the first get and that same instance is returned
 * afterwards; little else is created until then. The graph hangs together through these memoized
 * providers: getting the profile manager first builds the API clients, configuration, caches and
 * messaging it depends on. The public getters return the memoized instances, and each inject
 * method passes the providers to the screen's members injector, while presenters are built anew on
 * every get.
 */
package com.evtetec.wdpro.profile_ui.di;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evtetec.wdpro.aligator.Navigator;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.analytics.CrashHelper;
import com.evtetec.wdpro.commons.CommonsEnvironment;
import com.evtetec.wdpro.commons.ParkAppConfiguration;
import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.commons.di.CommonsComponent;
import com.evtetec.wdpro.commons.i18n.DisneyLocale;
import com.evtetec.wdpro.commons.monitor.ReachabilityMonitor;
import com.evtetec.wdpro.httpclient.Decoder;
import com.evtetec.wdpro.httpclient.HttpApiClient;
import com.evtetec.wdpro.httpclient.OAuthApiClient;
import com.evtetec.wdpro.httpclient.OkHttpClientAdapter;
import com.evtetec.wdpro.httpclient.authentication.AuthConfig;
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager;
import com.evtetec.wdpro.midichlorian.InvocationCache;
import com.evtetec.wdpro.midichlorian.InvocationCallableFactory;
import com.evtetec.wdpro.midichlorian.ProxyFactory;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.ProfileNavEntriesBuilderProviderImpl;
import com.evtetec.wdpro.profile_ui.authentication.OAuthNotifier;
import com.evtetec.wdpro.profile_ui.avatar_selector.presentation.presenter.AvatarSelectorPresenter;
import com.evtetec.wdpro.profile_ui.avatar_selector.presentation.view.AvatarSelectorFragment;
import com.evtetec.wdpro.profile_ui.avatar_selector.presentation.view.AvatarSelectorFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.create_account.presentation.presenter.RegistrationPresenter;
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationFragment;
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationStackActivity;
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationStackActivity_MembersInjector;
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationSwipeActivity;
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationSwipeActivity_MembersInjector;
import com.evtetec.wdpro.profile_ui.listeners.AffiliationsUpdater;
import com.evtetec.wdpro.profile_ui.listeners.AnalyticsCacheOAuthListener;
import com.evtetec.wdpro.profile_ui.manager.LegalRulesService;
import com.evtetec.wdpro.profile_ui.manager.PaymentManager;
import com.evtetec.wdpro.profile_ui.manager.PaymentManagerImpl;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.manager.ProfileManagerAsyncApiCalls;
import com.evtetec.wdpro.profile_ui.manager.ProfileManagerAsyncApiCallsImpl;
import com.evtetec.wdpro.profile_ui.manager.ProfileManagerImpl;
import com.evtetec.wdpro.profile_ui.manager.ProfilePluginProvider;
import com.evtetec.wdpro.profile_ui.model.AffiliationsCache;
import com.evtetec.wdpro.profile_ui.model.AvatarSorter;
import com.evtetec.wdpro.profile_ui.model.DefaultAvatarSorter;
import com.evtetec.wdpro.profile_ui.model.MarketingRules;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.DisableSubscriptionListInteractorImpl;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.EnableSubscriptionListInteractorImpl;
import com.evtetec.wdpro.profile_ui.notification.domain.interactor.FetchNotificationPreferencesByTagInteractorImpl;
import com.evtetec.wdpro.profile_ui.notification.presentation.presenter.NotificationPreferencesPresenter;
import com.evtetec.wdpro.profile_ui.notification.presentation.view.NotificationPreferencesFragment;
import com.evtetec.wdpro.profile_ui.notification.presentation.view.NotificationPreferencesFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.sign_in.presentation.presenter.LoginPresenter;
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginFragment;
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginStackActivity;
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginStackActivity_MembersInjector;
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginSwipeActivity;
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginSwipeActivity_MembersInjector;
import com.evtetec.wdpro.profile_ui.sso.SSOHelper;
import com.evtetec.wdpro.profile_ui.ui.activities.ResidencyVerificationActivity;
import com.evtetec.wdpro.profile_ui.ui.activities.ResidencyVerificationActivity_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.activities.base.ProfileFoundationBaseConfig;
import com.evtetec.wdpro.profile_ui.ui.activities.base.ProfileFoundationBaseConfig_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.fragments.AccountSettingsFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.AddEditPaymentFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.AddEditPaymentFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.fragments.CommunicationPrefsFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.CommunicationPrefsFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.fragments.ContactEditFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.ContactEditFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.fragments.FingerprintDialogFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.FingerprintDialogFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.fragments.FingerprintFirstUseDialogFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.FingerprintFirstUseDialogFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.fragments.ForgotPasswordFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.ForgotPasswordFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.fragments.IncrementalRegistrationFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.IncrementalRegistrationFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.fragments.MembershipsAndPassesFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.MembershipsAndPassesFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.fragments.PaymentMethodsInformationFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.PaymentMethodsInformationFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.fragments.PersonalInfoFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.PersonalInfoFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.fragments.ProfileBaseAuthenticatedFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.fragments.ProfileViewFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.ProfileViewFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.ui.fragments.ResetPasswordFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.ResetPasswordFragment_MembersInjector;
import com.evtetec.wdpro.profile_ui.utils.FingerprintUtils;
import com.evtetec.wdpro.profile_ui.utils.LoginAnalytics;
import com.evtetec.wdpro.profile_ui.utils.PasswordStoreHelper;
import com.evtetec.wdpro.ref_unify_messaging.NotificationClickListener;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessaging;
import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingImpl;
import com.evtetec.wdpro.ref_unify_messaging.analytics.AnalyticsCacheUiPreference;
import com.evtetec.wdpro.ref_unify_messaging.manager.ConfigurationManager;
import com.evtetec.wdpro.ref_unify_messaging.manager.GuestManager;
import com.evtetec.wdpro.service.business.PaymentApiClient;
import com.evtetec.wdpro.service.business.PaymentApiClientImpl;
import com.evtetec.wdpro.service.business.UserApiClient;
import com.evtetec.wdpro.service.business.UserApiClientImpl;
import com.evtetec.wdpro.service.model.ProfileEnvironment;
import com.google.common.base.Suppliers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.StickyEventBus;

import java.util.Locale;

import javax.inject.Provider;

/**
 * The {@link ProfileComponent} of the host app, wired the way Dagger wires {@link ProfileUIModule}:
 * each binding is built once, on first use, and the screens get theirs through their members
 * injectors. The host hands in its commons component, its environment, its app configuration, the
 * plugin provider, the screen that single sign-on leads back to and its messaging configuration
 * and push click listener.
 */
public final class DaggerProfileComponent implements ProfileComponent {

  /**
   * Supplies the module's provide methods; most of them take the shared proxy factory along with
   * the concrete implementation, and what they return is what the component hands out.
   */
  private final ProfileUIModule module = new ProfileUIModule();

  /**
   * This and the next four are set to method references on the commons component, so they call its
   * getter on every get rather than holding a value.
   */
  private final Provider<StickyEventBus> busProvider;
  private final Provider<AnalyticsHelper> analyticsHelperProvider;
  private final Provider<AuthenticationManager> authenticationManagerProvider;
  private final Provider<CrashHelper> crashHelperProvider;
  private final Provider<Navigator.NavigationListener> navigationListenerProvider;
  /**
   * Not memoized: each get makes a new Time, so every binding and injector that asks for one gets
   * its own.
   */
  private final Provider<Time> timeProvider = Time::new;
  /**
   * Both this and the next return the one environment object passed to the constructor, seen
   * through two of its types.
   */
  private final Provider<CommonsEnvironment> commonsEnvironmentProvider;
  private final Provider<ProfileEnvironment> profileEnvironmentProvider;
  /**
   * Built eagerly in the constructor and shared by every module provide method that takes it,
   * including the notification interactors built on each presenter get.
   */
  private final ProxyFactory proxyFactory;
  private final Provider<MarketingRules> marketingRulesProvider;
  private final Provider<ProfilePluginProvider> profilePluginProvider;
  private final Provider<ReachabilityMonitor> reachabilityMonitorProvider;
  private final Provider<ProfileConfiguration> profileConfigurationProvider;
  private final Provider<AffiliationsCache> affiliationsCacheProvider;
  private final Provider<FingerprintUtils> fingerprintUtilsProvider;
  private final Provider<PasswordStoreHelper> passwordStoreHelperProvider;
  private final Provider<LoginAnalytics> loginAnalyticsProvider;
  private final Provider<UserApiClient> userApiClientProvider;
  private final Provider<PaymentApiClient> paymentApiClientProvider;
  private final Provider<ProfileManagerAsyncApiCalls> profileManagerAsyncApiCallsProvider;
  private final Provider<RefUnifyMessaging> refUnifyMessagingProvider;
  private final Provider<ProfileManager> profileManagerProvider;
  private final Provider<PaymentManager> paymentManagerProvider;
  private final Provider<AvatarSorter> avatarSorterProvider;

  public <E extends ProfileEnvironment & AuthConfig & CommonsEnvironment> DaggerProfileComponent(final Context context,
      final CommonsComponent commonsComponent, final E environment, final ParkAppConfiguration parkAppConfiguration,
      final ProfilePluginProvider pluginProvider, final Class<? extends Activity> ssoDestination,
      final ConfigurationManager configurationManager, final NotificationClickListener notificationClickListener) {
    busProvider = commonsComponent::getStickyEventBus;
    analyticsHelperProvider = commonsComponent::getAnalyticsHelper;
    authenticationManagerProvider = commonsComponent::getAuthenticationManager;
    crashHelperProvider = commonsComponent::getCrashHelper;
    navigationListenerProvider = commonsComponent::getNavigationListener;
    commonsEnvironmentProvider = () -> environment;
    profileEnvironmentProvider = () -> environment;
    profilePluginProvider = () -> pluginProvider;
    // Read once and captured by the lambdas below, unlike authenticationManagerProvider, which
    // asks the commons component on every get.
    final AuthenticationManager authenticationManager = commonsComponent.getAuthenticationManager();
    // This one cache goes to the proxy factory's callable factory and, further down, to
    // ProfileManagerImpl.
    final InvocationCache invocationCache = new InvocationCache();
    proxyFactory = new ProxyFactory(new InvocationCallableFactory(commonsComponent.getStickyEventBus(), invocationCache));
    reachabilityMonitorProvider = commonsComponent::getReachabilityMonitor;
    // The program has no bottom tab bar, so the profile screens come without one.
    profileConfigurationProvider = single(() -> new ProfileConfiguration.Builder()
        .withBaymaxConfiguration(ProfileConfiguration.BaymaxType.NO_BAYMAX_APP)
        .withProfileNavEntriesBuilderProvider(new ProfileNavEntriesBuilderProviderImpl(pluginProvider, authenticationManager))
        .build());
    // Like every single(...) binding below, built on the first get and reused, so the async API
    // calls, the profile manager, its affiliations updater and the contact edit and residency
    // screens all share one affiliations cache.
    affiliationsCacheProvider = single(() -> module.provideAffiliationsCache(context));
    fingerprintUtilsProvider = single(() -> new FingerprintUtils(context, authenticationManager));
    // Getting this first builds the fingerprint utilities if needed; since both are memoized, the
    // helper and the login analytics share one FingerprintUtils.
    passwordStoreHelperProvider = single(() -> new PasswordStoreHelper(context, fingerprintUtilsProvider.get()));
    loginAnalyticsProvider = single(() -> new LoginAnalytics(analyticsHelperProvider.get(), fingerprintUtilsProvider.get(),
        authenticationManager, context));
    // Uses two separate OkHttpClient instances, one behind the OAuth client and one behind the
    // plain HTTP client, and passes the environment twice under different parameter types. The
    // locale is read from Locale.getDefault() when the client is first got, so this memoized
    // client never sees a default locale changed later.
    userApiClientProvider = single(() -> module.provideUserApiClient(proxyFactory, new UserApiClientImpl(
        new OAuthApiClient(new OkHttpClientAdapter(new OkHttpClient()), new Decoder.GsonDecoder(), authenticationManager),
        new HttpApiClient(new OkHttpClientAdapter(new OkHttpClient())), environment, timeProvider.get(), environment,
        new DisneyLocale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry()))));
    // Has its own OkHttpClient and wraps the memoized user client, so getting it also builds the
    // user client if that has not happened yet.
    paymentApiClientProvider = single(() -> module.providePaymentApiClient(proxyFactory, new PaymentApiClientImpl(
        new OAuthApiClient(new OkHttpClientAdapter(new OkHttpClient()), new Decoder.GsonDecoder(), authenticationManager),
        userApiClientProvider.get(), environment)));
    // Its first get builds, through their providers, the user and payment clients, the profile
    // configuration and the affiliations cache.
    profileManagerAsyncApiCallsProvider = single(() -> module.provideProfileManagerAsyncApiCalls(proxyFactory,
        new ProfileManagerAsyncApiCallsImpl(parkAppConfiguration, userApiClientProvider.get(), paymentApiClientProvider.get(),
            profileConfigurationProvider.get(), affiliationsCacheProvider.get())));
    // The messaging configuration and click listener are the host's, which configures them at start.
    final AnalyticsCacheUiPreference analyticsCacheUiPreference =
        new AnalyticsCacheUiPreference(context, commonsComponent.getAnalyticsHelper());
    // The one preference object made above is shared by the guest manager, the messaging
    // implementation and, below, the profile manager's analytics cache OAuth listener.
    refUnifyMessagingProvider = single(() -> module.provideRefUnifyMessaging(proxyFactory, new RefUnifyMessagingImpl(context,
        configurationManager, new GuestManager(context, analyticsHelperProvider.get(), analyticsCacheUiPreference),
        notificationClickListener, analyticsHelperProvider.get(), analyticsCacheUiPreference)));
    // The manager keeps the map configuration and the location monitor unread; the program has neither.
    profileManagerProvider = single(() -> module.provideProfileManager(proxyFactory, new ProfileManagerImpl(
        profileManagerAsyncApiCallsProvider.get(), userApiClientProvider.get(), paymentApiClientProvider.get(),
        authenticationManager, invocationCache, environment, timeProvider.get(), profileConfigurationProvider.get(), null, null,
        refUnifyMessagingProvider.get(), new SSOHelper(authenticationManager, reachabilityMonitorProvider.get()) {
          // The success, error and logout intents below each name only ssoDestination as their
          // component, with no action or extras, so every outcome opens the same host screen.
          @Override
          public Intent ssoLoginSuccessIntent(Activity activity) {
            return new Intent(activity, ssoDestination);
          }

          @Override
          public Intent ssoLoginErrorIntent(Activity activity) {
            return new Intent(activity, ssoDestination);
          }

          @Override
          public Intent ssoLogoutIntent(Activity activity) {
            return new Intent(activity, ssoDestination);
          }
        }, new OAuthNotifier.Builder().addOAuthListener(new AnalyticsCacheOAuthListener(analyticsCacheUiPreference))
            .addOAuthListener(new AffiliationsUpdater(affiliationsCacheProvider.get(), userApiClientProvider.get(),
                profileConfigurationProvider.get(), authenticationManager, crashHelperProvider.get())).build(),
        passwordStoreHelperProvider.get(), affiliationsCacheProvider.get(), parkAppConfiguration)));
    // Wraps the memoized payment client, the same one the async calls and the profile manager use.
    paymentManagerProvider = single(() -> module.providePaymentManager(proxyFactory,
        new PaymentManagerImpl(paymentApiClientProvider.get())));
    // The default sorter passes through the module's provide method, whose result is what the
    // avatar screen receives.
    avatarSorterProvider = single(() -> module.providesAvatarSorter(new DefaultAvatarSorter()));
    // Marketing rules come from a legal rules service made with the context; each
    // RegistrationPresenter reads them through this provider.
    marketingRulesProvider = single(() -> module.provideMarketingRules(new LegalRulesService(context)));
  }

  /**
   * Adapts a provider to Guava's memoizing supplier: the first get runs the wrapped provider and
   * keeps its result, later gets return that result, and concurrent first gets still run it once.
   * If the wrapped get throws, nothing is kept and the next get tries again.
   */
  private static <T> Provider<T> single(Provider<T> provider) {
    return Suppliers.memoize(provider::get)::get;
  }

  /**
   * The first call builds the whole manager graph wired in the constructor; later calls return the
   * same instance.
   */
  @Override
  public ProfileManager getProfileManager() {
    return profileManagerProvider.get();
  }

  /**
   * Returns the memoized login analytics, the same instance given to every LoginPresenter.
   */
  @Override
  public LoginAnalytics getLoginAnalytics() {
    return loginAnalyticsProvider.get();
  }

  /**
   * Built on first get, with no bottom tab bar and with nav entries made from the plugin provider
   * and the captured authentication manager.
   */
  @Override
  public ProfileConfiguration getProfileConfiguration() {
    return profileConfigurationProvider.get();
  }

  /**
   * Returns the host's plugin provider exactly as passed to the constructor.
   */
  @Override
  public ProfilePluginProvider getProfilePluginProvider() {
    return profilePluginProvider.get();
  }

  /**
   * Each inject call makes a fresh members injector over the shared providers, so memoized
   * bindings reach the screen as shared instances; the stack and swipe login activities receive
   * the same seven providers.
   */
  @Override
  public void inject(LoginStackActivity activity) {
    LoginStackActivity_MembersInjector.create(busProvider, authenticationManagerProvider, navigationListenerProvider,
        analyticsHelperProvider, crashHelperProvider, fingerprintUtilsProvider, profileConfigurationProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(LoginFragment fragment) {
    // Each get of the presenter lambda builds a new LoginPresenter, while the profile manager,
    // fingerprint utilities and login analytics it receives are the memoized ones.
    LoginFragment_MembersInjector.create(busProvider, analyticsHelperProvider, authenticationManagerProvider,
        crashHelperProvider, navigationListenerProvider, () -> new LoginPresenter(busProvider.get(),
            analyticsHelperProvider.get(), profileManagerProvider.get(), authenticationManagerProvider.get(),
            fingerprintUtilsProvider.get(), loginAnalyticsProvider.get())).injectMembers(fragment);
  }

  @Override
  public void inject(LoginSwipeActivity activity) {
    LoginSwipeActivity_MembersInjector.create(busProvider, authenticationManagerProvider, navigationListenerProvider,
        analyticsHelperProvider, crashHelperProvider, fingerprintUtilsProvider, profileConfigurationProvider)
        .injectMembers(activity);
  }

  @Override
  public void inject(RegistrationStackActivity activity) {
    // The registration stack and swipe activities take the same five providers, all of them backed
    // by the commons component.
    RegistrationStackActivity_MembersInjector.create(busProvider, authenticationManagerProvider,
        navigationListenerProvider, analyticsHelperProvider, crashHelperProvider).injectMembers(activity);
  }

  @Override
  public void inject(RegistrationFragment fragment) {
    // timeProvider hands the fragment a new Time on each get; the presenter lambda likewise builds
    // a new RegistrationPresenter each time, over the memoized profile manager and marketing
    // rules.
    RegistrationFragment_MembersInjector.create(busProvider, analyticsHelperProvider, authenticationManagerProvider,
        crashHelperProvider, navigationListenerProvider, timeProvider, () -> new RegistrationPresenter(busProvider.get(),
            analyticsHelperProvider.get(), profileManagerProvider.get(), marketingRulesProvider.get()))
        .injectMembers(fragment);
  }

  @Override
  public void inject(RegistrationSwipeActivity activity) {
    RegistrationSwipeActivity_MembersInjector.create(busProvider, authenticationManagerProvider,
        navigationListenerProvider, analyticsHelperProvider, crashHelperProvider).injectMembers(activity);
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    // The forgot and reset password fragments take only the five commons-backed providers.
    ForgotPasswordFragment_MembersInjector.create(busProvider, analyticsHelperProvider, authenticationManagerProvider,
        crashHelperProvider, navigationListenerProvider).injectMembers(fragment);
  }

  @Override
  public void inject(ResetPasswordFragment fragment) {
    ResetPasswordFragment_MembersInjector.create(busProvider, analyticsHelperProvider, authenticationManagerProvider,
        crashHelperProvider, navigationListenerProvider).injectMembers(fragment);
  }

  @Override
  public void inject(FingerprintDialogFragment fragment) {
    // Gets the memoized password store helper, which shares its FingerprintUtils with the
    // first-use dialog below.
    FingerprintDialogFragment_MembersInjector.create(busProvider, passwordStoreHelperProvider).injectMembers(fragment);
  }

  @Override
  public void inject(FingerprintFirstUseDialogFragment fragment) {
    FingerprintFirstUseDialogFragment_MembersInjector.create(busProvider, fingerprintUtilsProvider).injectMembers(fragment);
  }

  @Override
  public void inject(IncrementalRegistrationFragment fragment) {
    // Receives a new Time on each get along with the memoized configuration.
    IncrementalRegistrationFragment_MembersInjector.create(busProvider, analyticsHelperProvider,
        authenticationManagerProvider, crashHelperProvider, navigationListenerProvider, timeProvider,
        profileConfigurationProvider).injectMembers(fragment);
  }

  @Override
  public void inject(AccountSettingsFragment accountSettingsFragment) {
    // Goes through the base class's injector, so this fragment receives only the five providers
    // that ProfileBaseAuthenticatedFragment's injector takes.
    ProfileBaseAuthenticatedFragment_MembersInjector.create(busProvider, analyticsHelperProvider,
        authenticationManagerProvider, crashHelperProvider, navigationListenerProvider).injectMembers(accountSettingsFragment);
  }

  @Override
  public void inject(MembershipsAndPassesFragment membershipsAndPassesFragment) {
    // The plugin provider given here is the host's own instance.
    MembershipsAndPassesFragment_MembersInjector.create(busProvider, analyticsHelperProvider,
        authenticationManagerProvider, crashHelperProvider, navigationListenerProvider, timeProvider,
        profilePluginProvider).injectMembers(membershipsAndPassesFragment);
  }

  @Override
  public void inject(ProfileViewFragment profileViewFragment) {
    ProfileViewFragment_MembersInjector.create(busProvider, analyticsHelperProvider, authenticationManagerProvider,
        crashHelperProvider, navigationListenerProvider, profileConfigurationProvider).injectMembers(profileViewFragment);
  }

  @Override
  public void inject(CommunicationPrefsFragment communicationPrefsFragment) {
    // profileEnvironmentProvider returns the environment object passed to the constructor.
    CommunicationPrefsFragment_MembersInjector.create(busProvider, analyticsHelperProvider,
        authenticationManagerProvider, crashHelperProvider, navigationListenerProvider, profileEnvironmentProvider)
        .injectMembers(communicationPrefsFragment);
  }

  @Override
  public void inject(ContactEditFragment contactEditFragment) {
    ContactEditFragment_MembersInjector.create(busProvider, analyticsHelperProvider, authenticationManagerProvider,
        crashHelperProvider, navigationListenerProvider, profileConfigurationProvider, affiliationsCacheProvider)
        .injectMembers(contactEditFragment);
  }

  @Override
  public void inject(PersonalInfoFragment personalInfoFragment) {
    PersonalInfoFragment_MembersInjector.create(busProvider, analyticsHelperProvider, authenticationManagerProvider,
        crashHelperProvider, navigationListenerProvider, timeProvider).injectMembers(personalInfoFragment);
  }

  @Override
  public void inject(PaymentMethodsInformationFragment paymentMethodsInformationFragment) {
    PaymentMethodsInformationFragment_MembersInjector.create(busProvider, analyticsHelperProvider,
        authenticationManagerProvider, crashHelperProvider, navigationListenerProvider, paymentManagerProvider,
        profileConfigurationProvider).injectMembers(paymentMethodsInformationFragment);
  }

  @Override
  public void inject(AddEditPaymentFragment addEditPaymentFragment) {
    // Besides the memoized payment manager and configuration, it gets the reachability monitor
    // from the commons component on each get.
    AddEditPaymentFragment_MembersInjector.create(busProvider, analyticsHelperProvider, authenticationManagerProvider,
        crashHelperProvider, navigationListenerProvider, paymentManagerProvider, reachabilityMonitorProvider,
        profileConfigurationProvider).injectMembers(addEditPaymentFragment);
  }

  @Override
  public void inject(ProfileFoundationBaseConfig profileFoundationBaseConfig) {
    ProfileFoundationBaseConfig_MembersInjector.create(busProvider, authenticationManagerProvider,
        navigationListenerProvider, analyticsHelperProvider, crashHelperProvider).injectMembers(profileFoundationBaseConfig);
  }

  @Override
  public void inject(AvatarSelectorFragment avatarSelectorFragment) {
    // Each presenter get builds a new AvatarSelectorPresenter; the avatar sorter it receives is
    // memoized.
    AvatarSelectorFragment_MembersInjector.create(busProvider, analyticsHelperProvider, authenticationManagerProvider,
        crashHelperProvider, navigationListenerProvider, avatarSorterProvider, reachabilityMonitorProvider,
        () -> new AvatarSelectorPresenter(busProvider.get(), authenticationManagerProvider.get(),
            profileManagerProvider.get(), analyticsHelperProvider.get())).injectMembers(avatarSelectorFragment);
  }

  @Override
  public void inject(ResidencyVerificationActivity residencyVerificationActivity) {
    // Takes the memoized affiliations cache, profile manager and configuration, and the
    // environment typed as CommonsEnvironment.
    ResidencyVerificationActivity_MembersInjector.create(busProvider, authenticationManagerProvider,
        navigationListenerProvider, analyticsHelperProvider, crashHelperProvider, affiliationsCacheProvider,
        profileManagerProvider, profileConfigurationProvider, commonsEnvironmentProvider)
        .injectMembers(residencyVerificationActivity);
  }

  @Override
  public void inject(NotificationPreferencesFragment notificationPreferencesFragment) {
    // Each presenter get builds three new interactors over the one memoized messaging instance,
    // each wrapped by the module with the proxy factory; the authentication manager is fetched
    // from the commons component separately for each of them.
    NotificationPreferencesFragment_MembersInjector.create(busProvider, analyticsHelperProvider,
        authenticationManagerProvider, crashHelperProvider, navigationListenerProvider,
        () -> new NotificationPreferencesPresenter(
            module.provideFetchNotificationPreferencesByTagInteractor(proxyFactory,
                new FetchNotificationPreferencesByTagInteractorImpl(refUnifyMessagingProvider.get(), authenticationManagerProvider.get())),
            module.provideEnableSubscriptionListInteractor(proxyFactory,
                new EnableSubscriptionListInteractorImpl(refUnifyMessagingProvider.get(), authenticationManagerProvider.get())),
            module.provideDisableSubscriptionListInteractor(proxyFactory,
                new DisableSubscriptionListInteractorImpl(refUnifyMessagingProvider.get(), authenticationManagerProvider.get())),
            busProvider.get(), analyticsHelperProvider.get())).injectMembers(notificationPreferencesFragment);
  }
}
