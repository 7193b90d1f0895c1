/*
 * Builds the navigation entries that open profile, sign-in, registration, payment and fingerprint
 * screens. Each method turns a Context and optional data into an Intent from an activity factory,
 * or into a dialog fragment, wraps it in a navigation entry builder with the shared sliding-up
 * animation, and sets a request code or login check where the screen needs one. Most methods
 * return the unbuilt IntentNavigationEntry.Builder so the caller can still change it; the dialog
 * methods build the entry at once. Screens that host a fragment all go through the
 * getProfileIntentNavigationEntry overloads, which choose the host activity from the app's default
 * Baymax design.
 */
package com.evtetec.wdpro.profile_ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

import com.evtetec.wdpro.aligator.DialogFragmentNavigationEntry
import com.evtetec.wdpro.aligator.FragmentNavigationEntry
import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.aligator.NavigationEntry
import com.evtetec.wdpro.commons.BaseActivity
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationActivityFactory
import com.evtetec.wdpro.profile_ui.manager.ProfilePluginProvider
import com.evtetec.wdpro.profile_ui.model.CardInformation
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginActivityFactory
import com.evtetec.wdpro.profile_ui.ui.activities.AddEditPaymentFactory
import com.evtetec.wdpro.profile_ui.ui.activities.ForgotPasswordActivity
import com.evtetec.wdpro.profile_ui.ui.activities.PaymentMethodActivity
import com.evtetec.wdpro.profile_ui.ui.activities.ProfileFoundationActivity
import com.evtetec.wdpro.profile_ui.ui.activities.ProfileSecondLevelActivity
import com.evtetec.wdpro.profile_ui.ui.activities.ProfileStackActivity
import com.evtetec.wdpro.profile_ui.ui.activities.ProfileViewActivity
import com.evtetec.wdpro.profile_ui.ui.activities.ResidencyVerificationActivity
import com.evtetec.wdpro.profile_ui.ui.activities.base.HelperBaymaxDesign
import com.evtetec.wdpro.profile_ui.ui.activities.base.ScreenBaymaxDesign
import com.evtetec.wdpro.profile_ui.ui.anim.SlidingUpAnimation
import com.evtetec.wdpro.profile_ui.ui.fragments.FingerprintDialogFragment
import com.evtetec.wdpro.profile_ui.ui.fragments.FingerprintFirstUseDialogFragment
import com.evtetec.wdpro.profile_ui.ui.fragments.PasswordSecurityCompromisedFragment
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites
import com.evtetec.wdpro.service.model.Profile

import javax.inject.Inject

/**
 * Injected implementation of ProfileNavEntriesBuilderProvider; the plugin provider supplies the
 * magic-bands intent and the sign-in cancel entry.
 */
class ProfileNavEntriesBuilderProviderImpl @Inject
constructor(val profilePluginProvider: ProfilePluginProvider,
            val authenticationManager: AuthenticationManager) : ProfileNavEntriesBuilderProvider {

    companion object {
        /**
         * Passed as isFoundationActivity: true makes Baymax-design screens open in
         * ProfileFoundationActivity, and false makes them open in ProfileStackActivity.
         */
        const val WITH_FOUNDATION_ACTIVITY = true
        const val WITH_STACK_ACTIVITY = false

        @JvmField
        val ANIMATIONS = SlidingUpAnimation()
    }

    // Returns the builder without calling build, so the caller can add a request code or flags
    // before navigating.
    override fun getNavigationEntryForPaymentMethodSection(activity: Context): IntentNavigationEntry.Builder {
        val intent = PaymentMethodActivity.createIntent(activity)
        return IntentNavigationEntry.Builder(null, intent)
                .withAnimations(ANIMATIONS)
    }

    // Built at once because a dialog entry needs nothing more from the caller; both arguments may
    // be null and go to the fragment unchanged.
    override fun getFingerprintFirstUseDialogNavigationEntry(requisites: LoginRequisites?, oldPassword: String?): NavigationEntry<*> {
        return DialogFragmentNavigationEntry.Builder(
                FingerprintFirstUseDialogFragment.newInstance(requisites, oldPassword))
                .withAnimations(ANIMATIONS)
                .build()
    }

    override fun getNavigationEntryForCreateAccount(activity: Context, showCALegalMarketing: Boolean): IntentNavigationEntry.Builder {
        val intent = RegistrationActivityFactory.createIntent(activity, showCALegalMarketing)
        return IntentNavigationEntry.Builder(null, intent)
                .withAnimations(ANIMATIONS)
    }

    override fun getNavigationEntryForCreateAccountWithLoginRequisites(activity: Context, loginRequisites: LoginRequisites, oldPassword: String?, successNavigationEntry: NavigationEntry<*>?): IntentNavigationEntry.Builder {
        // A non-null success entry decides the result handling below, even when it is not an
        // IntentNavigationEntry.
        val successLogInCheck = successNavigationEntry != null

        var intentNavigationEntry: IntentNavigationEntry? = null
        if (successLogInCheck) {
            // A safe cast, so a success entry of another type, such as a FragmentNavigationEntry,
            // reaches the registration intent as null, while the request code 2000 branch is still
            // taken.
            intentNavigationEntry = successNavigationEntry as? IntentNavigationEntry
        }

        val intent = RegistrationActivityFactory.createIntent(activity, loginRequisites, oldPassword, intentNavigationEntry)
        val builder = IntentNavigationEntry.Builder(null, intent)
                .withAnimations(ANIMATIONS)
        // The two branches exclude each other because Android rejects FLAG_ACTIVITY_FORWARD_RESULT
        // on a start that itself asks for a result. With a success entry, the result comes back
        // under 2000; without one, the registration result passes through to whoever started the
        // current activity.
        if (successLogInCheck) {
            builder.withRequestCode(2000)
        } else {
            builder.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        }
        return builder
    }


    // Add, edit and show-scanned payment all use request code 1001, so a result handler cannot
    // tell the three flows apart by code alone.
    override fun getNavigationEntryForAddPayment(activity: Context, chargeAccountId: String?, cardInformation: CardInformation?, profile: Profile): IntentNavigationEntry.Builder {
        val intent = AddEditPaymentFactory.createAddIntent(activity, profile, cardInformation, chargeAccountId)
        return IntentNavigationEntry.Builder(null, intent)
                .withAnimations(ANIMATIONS)
                .withRequestCode(1001)
                .withLoginCheck()
    }

    // The edit intent carries no charge account id, unlike the add intent; the request code and
    // login check match add.
    override fun getNavigationEntryForEditPayment(activity: Context, cardInformation: CardInformation, profile: Profile): IntentNavigationEntry.Builder {
        val intent = AddEditPaymentFactory.createEditIntent(activity, profile, cardInformation)
        return IntentNavigationEntry.Builder(null, intent)
                .withAnimations(ANIMATIONS)
                .withRequestCode(1001)
                .withLoginCheck()
    }

    // existingPaymentId may be null and goes to the factory unchanged.
    override fun getNavigationEntryForShowScannedPayment(activity: Context, profile: Profile, cardInformation: CardInformation, existingPaymentId: String?): IntentNavigationEntry.Builder {
        val intent = AddEditPaymentFactory.createShowIntent(activity, profile, cardInformation, existingPaymentId)
        return IntentNavigationEntry.Builder(null, intent)
                .withAnimations(ANIMATIONS)
                .withRequestCode(1001)
                .withLoginCheck()
    }

    // Builds the same intent and options as getNavigationEntryForAccountLocked.
    override fun getNavigationEntryForForgotPasswordActivity(activity: Context, fragmentNavigationEntry: FragmentNavigationEntry): IntentNavigationEntry.Builder {
        val intent = ForgotPasswordActivity.createIntent(activity, fragmentNavigationEntry)
        return IntentNavigationEntry.Builder(null, intent)
                .withAnimations(ANIMATIONS)
    }

    // A new dialog fragment is created on every call, so entries never share fragment state.
    override fun getFingerprintDialogNavigationEntry(): NavigationEntry<*> {
        return DialogFragmentNavigationEntry.Builder(FingerprintDialogFragment())
                .withAnimations(ANIMATIONS)
                .build()
    }

    // Through the three-argument overload this gets request code 123, the same as the callers that
    // pass 123 explicitly.
    override fun getNavigationEntryForCharacterSelection(activity: Context, fragmentNavigationEntry: FragmentNavigationEntry): IntentNavigationEntry.Builder {
        return getProfileIntentNavigationEntry(activity, fragmentNavigationEntry, WITH_STACK_ACTIVITY)
    }

    override fun getNavigationEntryForNameAndBirthday(activity: Context, fragmentNavigationEntry: FragmentNavigationEntry): IntentNavigationEntry.Builder {
        return getProfileIntentNavigationEntry(activity, fragmentNavigationEntry, WITH_STACK_ACTIVITY)
    }

    override fun getNavigationEntryForContactInformation(activity: Context, fragmentNavigationEntry: FragmentNavigationEntry): IntentNavigationEntry.Builder {
        return getProfileIntentNavigationEntry(activity, fragmentNavigationEntry, 123, WITH_STACK_ACTIVITY)
    }

    override fun getNavigationEntryForCommunicationPreferences(activity: Context, fragmentNavigationEntry: FragmentNavigationEntry): IntentNavigationEntry.Builder {
        return getProfileIntentNavigationEntry(activity, fragmentNavigationEntry, 123, WITH_FOUNDATION_ACTIVITY)
    }

    override fun getNavigationEntryForMobileNotifications(activity: Context, fragmentNavigationEntry: FragmentNavigationEntry): IntentNavigationEntry.Builder {
        return getProfileIntentNavigationEntry(activity, fragmentNavigationEntry, WITH_FOUNDATION_ACTIVITY)
    }

    override fun getNavigationEntryForAccountSettings(activity: Context, fragmentNavigationEntry: FragmentNavigationEntry): IntentNavigationEntry.Builder {
        return getProfileIntentNavigationEntry(activity, fragmentNavigationEntry, 123, WITH_STACK_ACTIVITY)
    }

    // Uses the stack host, like the other security and sign-in screens here.
    override fun getNavigationEntryForSecurityLockedEventActivity(activity: Context, fragmentNavigationEntry: FragmentNavigationEntry): IntentNavigationEntry.Builder {
        return getProfileIntentNavigationEntry(activity, fragmentNavigationEntry, WITH_STACK_ACTIVITY)
    }

    // The locked-account screen reuses ForgotPasswordActivity with the caller's fragment entry,
    // with no request code set.
    override fun getNavigationEntryForAccountLocked(activity: Context, fragmentNavigationEntry: FragmentNavigationEntry): IntentNavigationEntry.Builder {
        val intent = ForgotPasswordActivity.createIntent(activity, fragmentNavigationEntry)
        return IntentNavigationEntry.Builder(null, intent)
                .withAnimations(ANIMATIONS)
    }

    override fun getNavigationEntryForFingerprintLegalActivity(activity: Context, fragmentNavigationEntry: FragmentNavigationEntry): IntentNavigationEntry.Builder {
        return getProfileIntentNavigationEntry(activity, fragmentNavigationEntry, WITH_STACK_ACTIVITY)
    }

    // Builds its own PasswordSecurityCompromisedFragment from the email and the help phone number
    // string resource, then goes through the Fragment overload, so the entry gets request code -1
    // rather than 123.
    override fun getNavigationEntryForPasswordSecurityCompromisedActivity(activity: Context, email: String, fragmentNavigationEntry: FragmentNavigationEntry?): IntentNavigationEntry.Builder {
        val passwordSecurityCompromisedFragment = PasswordSecurityCompromisedFragment.newInstance(email,
                activity.getString(R.string.security_event_help_phone_number))
        return getProfileIntentNavigationEntry(activity, passwordSecurityCompromisedFragment, WITH_STACK_ACTIVITY)
    }

    override fun getNavigationEntryForMembershipsAndPasses(activity: Context, fragmentNavigationEntry: FragmentNavigationEntry): IntentNavigationEntry.Builder {
        return getProfileIntentNavigationEntry(activity, fragmentNavigationEntry, WITH_FOUNDATION_ACTIVITY)
    }

    // Returns null when the plugin provider has no intent, and callers must handle that. This
    // entry gets request code 124 and no shared animation.
    override fun getNavigationEntryForMagicBandsAndCards(activity: Context): IntentNavigationEntry.Builder? {
        val pluginIntent = profilePluginProvider.getMagicBandsIntent(activity)
        return pluginIntent?.let {
            IntentNavigationEntry.Builder(null, it)
                    .withRequestCode(124)
        }
    }

    override fun getNavigationEntryForProfileLanding(activity: Context, linkPassActivity: NavigationEntry<*>?): IntentNavigationEntry.Builder {
        // Only an IntentNavigationEntry survives the safe cast; any other link-pass entry reaches
        // the landing intent as null.
        val intent = ProfileViewActivity.createLandingIntent(linkPassActivity as? IntentNavigationEntry, true, activity)
        return IntentNavigationEntry.Builder(null, intent)
                .withLoginCheck()
                .withAnimations(ANIMATIONS)
    }

    override fun getNavigationEntryForSecondarySignIn(activity: Context): IntentNavigationEntry.Builder {
        // If the plugin gives no cancel entry, the plain login intent is used; otherwise the login
        // screen carries that entry.
        val navigationEntry = profilePluginProvider.getSignInCancelNavigationEntry(activity)
        val intent = if (navigationEntry == null) {
            LoginActivityFactory.createIntent(activity)
        } else {
            LoginActivityFactory.createIntent(activity, navigationEntry)
        }
        // BaseActivity.REQUEST_SIGNIN lets the result be matched by the shared sign-in code, not
        // by a code defined here.
        return IntentNavigationEntry.Builder(null, intent)
                .withRequestCode(BaseActivity.REQUEST_SIGNIN)
                .withAnimations(ANIMATIONS)
    }

    // Delegates the whole entry to the activity, so none of this class's animation or request-code
    // options are added.
    override fun getResidencyVerificationNavigationEntry(activity: Context): NavigationEntry<*> {
        return ResidencyVerificationActivity.createNavigationEntry(activity)
    }

    // Defaults the request code to 123 for callers that pass a ready FragmentNavigationEntry.
    fun getProfileIntentNavigationEntry(activity: Context, fragmentNavigationEntry: FragmentNavigationEntry,
                                        isFoundationActivity: Boolean): IntentNavigationEntry.Builder {
        return getProfileIntentNavigationEntry(activity, fragmentNavigationEntry, 123, isFoundationActivity)
    }

    // Wraps a bare fragment in a noPush FragmentNavigationEntry and uses request code -1, which
    // Android treats as asking for no result when passed to startActivityForResult.
    fun getProfileIntentNavigationEntry(activity: Context, fragment: Fragment,
                                        isFoundationActivity: Boolean): IntentNavigationEntry.Builder {
        val entry = FragmentNavigationEntry.Builder(fragment).noPush().build()
        return getProfileIntentNavigationEntry(activity, entry, -1, isFoundationActivity)
    }

    // Picks the host activity from the default Baymax design. NOT_SET and NO_BAYMAX_SCREEN open
    // ProfileSecondLevelActivity; every other type opens ProfileFoundationActivity or
    // ProfileStackActivity depending on isFoundationActivity. For example, a BAYMAX_SCREEN design
    // with isFoundationActivity true gives a foundation intent tagged with BAYMAX_SCREEN.
    fun getProfileIntentNavigationEntry(activity: Context, pendingNavigation: FragmentNavigationEntry,
                                        requestCode: Int, isFoundationActivity: Boolean, showBottomBar: Boolean = true): IntentNavigationEntry.Builder {
        val intent: Intent
        // Read on each call, so a change to the default design takes effect on the next entry
        // built.
        val baymaxDesignType: ScreenBaymaxDesign.Type = HelperBaymaxDesign.getDefaultBaymaxDesign(activity)
        when (baymaxDesignType) {
            ScreenBaymaxDesign.Type.NOT_SET, ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN -> {
                intent = ProfileSecondLevelActivity.createIntent(activity, pendingNavigation)
                // NOT_SET is stored as NO_BAYMAX_SCREEN, so the second-level activity never
                // receives NOT_SET from this path.
                intent.putExtra("ProfileBaymaxDesign.ScreenBaymaxConfigKey", ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN)
            }
            else -> {
                if (isFoundationActivity) {
                    // The true flag is passed to createDefaultIntent for every foundation host
                    // built here.
                    intent = ProfileFoundationActivity.createDefaultIntent(activity, pendingNavigation, true)
                    intent.putExtra("ProfileBaymaxDesign.ScreenBaymaxConfigKey", ScreenBaymaxDesign.Type.BAYMAX_SCREEN)
                } else {
                    intent = ProfileStackActivity.createDefaultIntent(activity, pendingNavigation)
                    ProfileFoundationActivity.createDefaultIntent(activity, pendingNavigation, true).apply {
                        putExtra("ProfileBaymaxDesign.ScreenBaymaxConfigKey", ScreenBaymaxDesign.Type.BAYMAX_SCREEN)
                    }
                }
            }
        }


        // The request code and animation are applied the same way for every host. No login check
        // is added, unlike the payment and landing entries.
        return IntentNavigationEntry.Builder(null, intent)
                .withRequestCode(requestCode)
                .withAnimations(ANIMATIONS)
    }

}
