/*
 * Declares the Dagger component contract for the profile UI. Four getters expose shared objects
 * (profile manager, login analytics, profile configuration and plugin provider) to code outside
 * the graph, and one inject method per screen or config type lets that object have its fields
 * filled. Java picks among the inject overloads by the static type of the argument at the call
 * site, so each caller passes its own concrete class. The component itself is handed out through
 * ProfileUIComponentProvider.
 */
package com.evtetec.wdpro.profile_ui.di;

import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.profile_ui.avatar_selector.presentation.view.AvatarSelectorFragment;
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationFragment;
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationStackActivity;
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationSwipeActivity;
import com.evtetec.wdpro.profile_ui.manager.ProfileManager;
import com.evtetec.wdpro.profile_ui.manager.ProfilePluginProvider;
import com.evtetec.wdpro.profile_ui.notification.presentation.view.NotificationPreferencesFragment;
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginFragment;
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginStackActivity;
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginSwipeActivity;
import com.evtetec.wdpro.profile_ui.ui.activities.ResidencyVerificationActivity;
import com.evtetec.wdpro.profile_ui.ui.activities.base.ProfileFoundationBaseConfig;
import com.evtetec.wdpro.profile_ui.ui.fragments.AccountSettingsFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.AddEditPaymentFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.CommunicationPrefsFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.ContactEditFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.FingerprintDialogFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.FingerprintFirstUseDialogFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.ForgotPasswordFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.IncrementalRegistrationFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.MembershipsAndPassesFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.PaymentMethodsInformationFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.PersonalInfoFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.ProfileViewFragment;
import com.evtetec.wdpro.profile_ui.ui.fragments.ResetPasswordFragment;
import com.evtetec.wdpro.profile_ui.utils.LoginAnalytics;

/**
 * A dagger component for this library.
 */
public interface ProfileComponent {

  /**
   * Lets code that is not itself injected reach the graph's ProfileManager binding directly.
   */
  ProfileManager getProfileManager();

  LoginAnalytics getLoginAnalytics();

  ProfileConfiguration getProfileConfiguration();

  ProfilePluginProvider getProfilePluginProvider();

  /**
   * Each inject call fills the fields of an instance that was created elsewhere, such as an
   * activity or fragment, so it has to run before any of those fields are read.
   */
  void inject(LoginStackActivity activity);

  void inject(LoginFragment fragment);
  
  void inject(LoginSwipeActivity activity);

  /**
   * These three registration overloads line up with RegistrationStackActivity_MembersInjector,
   * RegistrationFragment_MembersInjector and RegistrationSwipeActivity_MembersInjector.
   */
  void inject(RegistrationStackActivity activity);

  void inject(RegistrationFragment fragment);
  
  void inject(RegistrationSwipeActivity activity);

  void inject(ForgotPasswordFragment fragment);

  void inject(ResetPasswordFragment fragment);
  
  void inject(FingerprintDialogFragment fragment);
  
  void inject(FingerprintFirstUseDialogFragment fragment);

  void inject(IncrementalRegistrationFragment fragment);

  void inject(AccountSettingsFragment accountSettingsFragment);

  void inject(MembershipsAndPassesFragment membershipsAndPassesFragment);

  void inject(ProfileViewFragment profileViewFragment);

  void inject(CommunicationPrefsFragment communicationPrefsFragment);

  void inject(ContactEditFragment contactEditFragment);

  void inject(PersonalInfoFragment personalInfoFragment);

  void inject(PaymentMethodsInformationFragment paymentMethodsInformationFragment);

  void inject(AddEditPaymentFragment addEditPaymentFragment);

  /**
   * Takes a config object rather than a screen, so injection through this component is not limited
   * to activities and fragments.
   */
  void inject(ProfileFoundationBaseConfig profileFoundationBaseConfig);

  void inject(AvatarSelectorFragment avatarSelectorFragment);

  void inject(ResidencyVerificationActivity residencyVerificationActivity);

  void inject(NotificationPreferencesFragment notificationPreferencesFragment);
}
