/*
 * Runs the profile screen: onCreate takes the navigation-entry builder provider from the
 * application's profile UI component, finishes when a fresh start has no user data, may add a
 * sign-out button to the header, and shows ProfileViewFragment on first creation. As that
 * fragment's listener, each show callback asks the provider for an IntentNavigationEntry, usually
 * wrapping a fragment entry, and starts it through navigateToIntentNavigationEntry. Sign-out goes
 * through a confirmation dialog, analytics and ProfileManager.logoutUser, and the activity closes
 * when a successful LogoutDataEvent arrives on the Otto bus. onActivityResult shows success
 * banners for request codes 123 and 124.
 */
package com.evtetec.wdpro.profile_ui.ui.activities

import com.google.common.collect.Lists

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.evtetec.wdpro.aligator.FragmentNavigationEntry
import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.profile_ui.AnalyticsConstants
import com.evtetec.wdpro.profile_ui.ProfileNavEntriesBuilderProvider
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.avatar_selector.presentation.view.AvatarSelectorFragment
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.manager.ProfileManager
import com.evtetec.wdpro.profile_ui.notification.presentation.view.NotificationPreferencesFragment
import com.evtetec.wdpro.profile_ui.ui.activities.base.HelperBaymaxDesign
import com.evtetec.wdpro.profile_ui.ui.activities.base.ProfileFoundationBaseConfig
import com.evtetec.wdpro.profile_ui.ui.activities.base.ScreenBaymaxDesign
import com.evtetec.wdpro.profile_ui.ui.fragments.AccountSettingsFragment
import com.evtetec.wdpro.profile_ui.ui.fragments.CommunicationPrefsFragment
import com.evtetec.wdpro.profile_ui.ui.fragments.ContactEditFragment
import com.evtetec.wdpro.profile_ui.ui.fragments.MembershipsAndPassesFragment
import com.evtetec.wdpro.profile_ui.ui.fragments.PersonalInfoFragment
import com.evtetec.wdpro.profile_ui.ui.fragments.ProfileViewFragment
import com.evtetec.wdpro.service.model.UserMinimumProfile
import com.evtetec.wdpro.support.dialog.Banner
import com.squareup.otto.Subscribe

import com.google.common.collect.Maps

class ProfileViewActivity : ProfileFoundationBaseConfig(), ProfileViewFragment.OnProfileViewListener {

    override val titleResourceId: Int
        get() = R.string.profile_tab_row_my_profile

    override val titleContentDescriptionResourceId: Int
        get() = R.string.profile_tab_row_my_profile

    override val accessibilityScreenNameResId: Int
        get() = R.string.profile_accessibility_my_profile_screen_name

    /**
     * Set only in onCreate, so any navigation callback that runs before it would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var profileNavEntriesBuilderProvider: ProfileNavEntriesBuilderProvider

    override fun getLayoutResourceId(): Int = R.layout.activity_profile_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException unless the Application implements
        // ProfileUIComponentProvider.
        val profileComponent = (application as ProfileUIComponentProvider).profileUiComponent
        profileNavEntriesBuilderProvider = profileComponent.profileConfiguration.profileNavEntriesBuilderProvider


        // Marks the first child of the content view as a transition group, so activity transitions
        // animate it as one unit; the property only exists from Lollipop, hence the version check.
        val view = findViewById<View>(android.R.id.content) as ViewGroup
        val root = view.getChildAt(0) as ViewGroup
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            root.isTransitionGroup = true
        }

        // Checked only on a fresh start, not after recreation. finish() does not end onCreate, so
        // the header setup and the fragment navigation below still run.
        if (savedInstanceState == null && authenticationManager.getUserData() as UserMinimumProfile? == null) {
            // Without user data the profile can't be shown, so the activity finishes
            finish()
            Toast.makeText(this, R.string.profile_not_login_toast_message, Toast.LENGTH_LONG)
                    .show()
        }


        // Without the baymax design the activity adds its own sign out button to the header
        if (ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN == screenBaymaxDesign) {
            // Inflated with attachToRoot false so it gets layout params from the header without
            // being added; addRightView attaches it.
            val signOutButton = LayoutInflater.from(this).inflate(R.layout.signout_text_button, snowballHeader, false)
            if (signOutButton != null) {
                signOutButton.setOnClickListener {
                    // The SSO variant swaps the message here and also adds a title further down,
                    // so SSO users get a titled dialog while others see only a message.
                    var message = R.string.profile_sign_out_message
                    if (authenticationManager.isSSOEnabled) {
                        message = R.string.profile_sso_sign_out_message
                    }

                    val alertDialogBuilder = AlertDialog.Builder(this@ProfileViewActivity)
                            .setMessage(message)
                            .setNegativeButton(R.string.dialog_cancel_button, null)
                            .setPositiveButton(R.string.dialog_ok_button) { _, _ ->
                                trackSignOutAction()
                                // Tracking runs first, so trackSignOutAction reads the SSO flag
                                // and application list before logoutUser is called. The cancel
                                // button has a null listener and only dismisses the dialog.
                                profileManager.logoutUser()
                            }

                    if (authenticationManager.isSSOEnabled) {
                        alertDialogBuilder.setTitle(R.string.profile_sso_sign_out_title)
                    }

                    alertDialogBuilder.show()
                }
            }
            snowballHeader.addRightView(signOutButton)
        }
        // After recreation the fragment state is restored, so navigating again would add a second
        // ProfileViewFragment.
        if (savedInstanceState == null) {
            navigator.to(ProfileViewFragment()).noPush().navigate()
        }
    }


    override fun disableHeaderAndSwipe(height: Float) {

    }

    override fun enableHeaderAndSwipe() {

    }

    /**
     * Sets GONE directly, the same as hideHeaderNoAnimation.
     */
    override fun hideHeader() {
        snowballHeader.visibility = View.GONE
    }

    override fun showHeader() {
        snowballHeader.visibility = View.VISIBLE
    }


    override fun hideHeaderDivider() {}

    override fun showHeaderDivider() {}

    /**
     * View alpha runs from 0 (transparent) to 1 (opaque).
     */
    override fun setHeaderOpacity(alpha: Float) {
        snowballHeader.alpha = alpha
    }

    override fun setScreenTitle(title: CharSequence) {
        snowballHeader.setHeaderTitle(title)

    }

    override fun setScreenTitleContentDescription(contentDescription: String) {
        snowballHeader.setTitleContentDescription(contentDescription)
    }

    override fun showHeaderTitle() {}

    override fun announceScreenName(screenName: String) {
        // Sets the activity title, which accessibility services can read as the screen name.
        title = screenName
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
        }
    }

    override fun hideHeaderTitle() {}

    override fun hideHeaderNoAnimation() {
        snowballHeader.visibility = View.GONE
    }

    override fun showContactEditView() {
        // ContactEditFragment is wrapped in a non-pushed fragment entry; the provider turns it
        // into an intent entry builder for the contact section, and the built entry's target and
        // request code are passed to navigateToIntentNavigationEntry. The avatar, personal info,
        // communication, notification, memberships and account settings callbacks follow the same
        // pattern.
        val fragmentNavigationEntry = FragmentNavigationEntry.Builder(ContactEditFragment()).noPush().build()
        val navigationEntry: IntentNavigationEntry.Builder = profileNavEntriesBuilderProvider.getNavigationEntryForContactInformation(this@ProfileViewActivity, fragmentNavigationEntry)
        navigateToIntentNavigationEntry(this@ProfileViewActivity, navigationEntry.build())
    }

    override fun showAvatarSelectorEditView() {
        val fragmentNavigationEntry = FragmentNavigationEntry.Builder(AvatarSelectorFragment.newInstance()).noPush().build()
        val navigationEntry: IntentNavigationEntry.Builder = profileNavEntriesBuilderProvider.getNavigationEntryForCharacterSelection(this@ProfileViewActivity, fragmentNavigationEntry)
        navigateToIntentNavigationEntry(this@ProfileViewActivity, navigationEntry.build())
    }

    override fun showPersonalInfoView() {
        val fragmentNavigationEntry = FragmentNavigationEntry.Builder(PersonalInfoFragment()).noPush().build()
        val navigationEntry: IntentNavigationEntry.Builder = profileNavEntriesBuilderProvider.getNavigationEntryForNameAndBirthday(this@ProfileViewActivity, fragmentNavigationEntry)
        navigateToIntentNavigationEntry(this@ProfileViewActivity, navigationEntry.build())
    }


    override fun showCommunicationPreferencesEditView() {
        val fragmentNavigationEntry = FragmentNavigationEntry.Builder(CommunicationPrefsFragment()).noPush().build()
        val navigationEntry: IntentNavigationEntry.Builder = profileNavEntriesBuilderProvider.getNavigationEntryForCommunicationPreferences(this@ProfileViewActivity, fragmentNavigationEntry)
        navigateToIntentNavigationEntry(this@ProfileViewActivity, navigationEntry.build())
    }

    override fun showPushNotificationPreferences() {
        val fragmentNavigationEntry = FragmentNavigationEntry.Builder(NotificationPreferencesFragment()).noPush().build()
        val navigationEntry: IntentNavigationEntry.Builder = profileNavEntriesBuilderProvider.getNavigationEntryForMobileNotifications(this@ProfileViewActivity, fragmentNavigationEntry)
        navigateToIntentNavigationEntry(this@ProfileViewActivity, navigationEntry.build())
    }

    override fun showPaymentMethodsInformationView() {
        // No fragment is passed here; the provider builds the whole entry for the payment section.
        val navigationEntry: IntentNavigationEntry.Builder = profileNavEntriesBuilderProvider.getNavigationEntryForPaymentMethodSection(this@ProfileViewActivity)
        navigateToIntentNavigationEntry(this@ProfileViewActivity, navigationEntry.build())
    }

    override fun showMagicBandsAndCards() {
        // The provider can return null here, in which case tapping the row does nothing.
        val navigationEntry = profileNavEntriesBuilderProvider.getNavigationEntryForMagicBandsAndCards(this@ProfileViewActivity)
        navigationEntry?.let {
            navigateToIntentNavigationEntry(this@ProfileViewActivity,
                    it.build())
        }
    }

    override fun showMembershipsAndPasses() {
        val fragmentNavigationEntry = FragmentNavigationEntry.Builder(MembershipsAndPassesFragment()).noPush().build()
        val navigationEntry: IntentNavigationEntry.Builder = profileNavEntriesBuilderProvider.getNavigationEntryForMembershipsAndPasses(this@ProfileViewActivity, fragmentNavigationEntry)
        navigateToIntentNavigationEntry(this@ProfileViewActivity, navigationEntry.build())
    }

    override fun showAccountSettingsView() {
        val accountSettingsFragment = FragmentNavigationEntry.Builder(AccountSettingsFragment()).noPush().build()
        val accountSettingsNavironmentEntry = profileNavEntriesBuilderProvider.getNavigationEntryForAccountSettings(this@ProfileViewActivity, accountSettingsFragment).build()
        navigateToIntentNavigationEntry(this@ProfileViewActivity, accountSettingsNavironmentEntry)
    }

    /**
     * A null requestCode becomes HelperBaymaxDesign.NO_REQUEST_CODE before the target is started
     * through the Baymax configuration helper.
     */
    fun navigateToIntentNavigationEntry(context: Context, navigationEntry: IntentNavigationEntry) {
        HelperBaymaxDesign.navigateUsingBaymaxConf(context, navigationEntry.target,
                navigationEntry.requestCode ?: HelperBaymaxDesign.NO_REQUEST_CODE)
    }

    /**
     * Builds the analytics context for the sign-out action. With SSO and an application list, it
     * adds the entry from getSSOLoginAppEntry plus login.type set to SSO. With SSO but no list,
     * the map stays empty. Without SSO, it adds only the profile link category entry. The action
     * is tracked in every case.
     */
    private fun trackSignOutAction() {
        val signoutMap = HashMap<String, Any>()
        if (authenticationManager.isSSOEnabled) {
            val ssoDisneyApplications = authenticationManager.disneyApplications
            if (ssoDisneyApplications != null && ssoDisneyApplications.applications != null) {
                // Copies the applications into a new ArrayList before passing them on.
                val disneySSOApplicationEntry = AnalyticsConstants.getSSOLoginAppEntry(Lists.newArrayList(ssoDisneyApplications.applications), packageName)
                val loginTypeEntry = Maps.immutableEntry("login.type", "SSO")
                signoutMap[disneySSOApplicationEntry.key] = disneySSOApplicationEntry.value
                signoutMap[loginTypeEntry.key] = loginTypeEntry.value

            }
        } else {
            val signOutLinkEntry = AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY
            signoutMap[signOutLinkEntry.key] = signOutLinkEntry.value
        }
        analyticsHelper.trackAction("SignOut", signoutMap)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK for code 123 (account updated) or 124 (band linked) shows a positive
        // banner; those results are not passed to super, while every other code or result is.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            Banner.Builder(getString(R.string.information_updated), "ACCOUNT_SUCCESSFULLY_UPDATED", this).setHierarchy(Banner.Hierarchy.POSITIVE_ALERT).show()
        } else if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            Banner.Builder(getString(R.string.banner_magic_band_linked), "MAGIC_BAND_LINKED", this).setHierarchy(Banner.Hierarchy.POSITIVE_ALERT).show()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Called by the Otto bus for each posted LogoutDataEvent. A failed logout leaves the activity
     * open with the user still on the profile screen.
     */
    @Subscribe
    fun onLogoutEvent(logoutDataEvent: ProfileManager.LogoutDataEvent) {
        if (logoutDataEvent.isSuccess) {
            finish()
        }
    }

    companion object {

        /**
         * Extra key under which an optional link-pass navigation entry is stored in the landing
         * intent.
         */
        const val LINK_PASS_ACTIVITY = "Link_Pass_Activity"

        @JvmStatic
        fun createLandingIntent(context: Context): Intent {
            // Takes the base landing intent with its default options and retargets it to this
            // activity.
            val intent = ProfileFoundationBaseConfig.createLandingIntent(context)
            intent.setClass(context, ProfileViewActivity::class.java)
            return intent
        }

        @JvmStatic
        fun createLandingIntent(linkPassNavEntry: IntentNavigationEntry? = null, showBottomNav: Boolean = true, context: Context): Intent {
            val intent = ProfileFoundationBaseConfig.createLandingIntent(context, showBottomBar = showBottomNav)
            // The extra is added only when an entry is given, so a missing key means there is no
            // link-pass entry.
            if (linkPassNavEntry != null) {
                intent.putExtra(LINK_PASS_ACTIVITY, linkPassNavEntry)
            }
            intent.setClass(context, ProfileViewActivity::class.java)
            return intent
        }
    }
}
