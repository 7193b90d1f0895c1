/*
 * Hosts the profile screens and handles their callbacks: linking an annual pass or a main entrance
 * pass, closing once personal info is saved, and supplying the navigation used when sign-in is
 * cancelled. onCreate must run first, because it fetches profilePluginProvider from the
 * application's component, and both link handlers and getCancelSignInNavigation read it. Each link
 * handler asks the provider for an intent. A view intent is tracked and confirmed in a dialog
 * before navigating, any other intent navigates at once, and a null intent is only logged. Three
 * companion factories build start intents that differ only in the design type and bottom bar flag
 * they put in the extras.
 */
package com.evtetec.wdpro.profile_ui.ui.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.evtetec.wdpro.aligator.FragmentNavigationEntry
import com.evtetec.wdpro.aligator.NavigationEntry
import com.evtetec.wdpro.dlog.DLog
import com.evtetec.wdpro.profile_ui.AnalyticsConstants
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.adapters.MembershipLinksDelegateAdapter
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.ui.activities.base.HelperBaymaxDesign
import com.evtetec.wdpro.profile_ui.ui.activities.base.ProfileFoundationConfig
import com.evtetec.wdpro.profile_ui.ui.activities.base.ScreenBaymaxDesign
import com.evtetec.wdpro.profile_ui.ui.activities.base.SignInCancelListener
import com.evtetec.wdpro.profile_ui.ui.fragments.PersonalInfoFragment

class ProfileFoundationActivity : ProfileFoundationConfig(), PersonalInfoFragment.OnPersonalInfoListener,
        MembershipLinksDelegateAdapter.OnMembershipLinkClickedListener, SignInCancelListener {

    /**
     * Delegates entirely to the plugin provider, so it depends on profilePluginProvider having
     * been set in onCreate.
     */
    override fun getCancelSignInNavigation(): NavigationEntry<*> {
        return profilePluginProvider.getSignInCancelNavigationEntry(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application must implement ProfileUIComponentProvider, or this cast throws
        // ClassCastException and the activity fails to start. The provider is assigned only after
        // super.onCreate returns.
        val component = (application as ProfileUIComponentProvider).profileUiComponent
        profilePluginProvider = component.profilePluginProvider
    }

    override fun onLinkAnnualPassClick() {
        val intent = profilePluginProvider.getLinkAnnualPassIntent(this)
        if (intent != null) {
            // Only view intents get a confirmation dialog. The entry tap is tracked first, and
            // each button then tracks its own action. analyticsHelper is force-unwrapped, so it
            // must be non-null here.
            if (Intent.ACTION_VIEW == intent.action) {
                analyticsHelper!!.trackAction("LinkAP", AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY)

                AlertDialog.Builder(this)
                        .setMessage(R.string.link_pass_in_browser_confirm)
                        .setNegativeButton(R.string.dialog_cancel_button
                        ) { di, _ -> dismissDialogWithAnalytics("LinkAP_Cancel", di) }
                        .setPositiveButton(R.string.dialog_ok_button
                        ) { di, _ -> dismissDialogWithAnalytics("LinkAP_Open", di)
                            // Navigation happens only on the positive button, after its action is
                            // tracked and the dialog dismissed; the negative button just tracks
                            // and dismisses.
                            HelperBaymaxDesign.navigateUsingBaymaxConf(this@ProfileFoundationActivity, intent)
                        }
                        .show()
            } else {
                // Non-view intents skip both the dialog and all analytics and navigate
                // immediately.
                HelperBaymaxDesign.navigateUsingBaymaxConf(this, intent)
            }
        } else {
            // With no intent the tap has no visible effect; only this error is logged.
            DLog.e("No intent defined for Link Annual Pass")
        }
    }

    /**
     * Same flow as onLinkAnnualPassClick, but with the main entrance pass intent and the LinkMEP
     * action names; keep the two in step when changing either.
     */
    override fun onLinkMainEntrancePassClick() {

        val intent = profilePluginProvider.getLinkMainEntrancePassIntent(this)

        if (intent != null) {
            if (Intent.ACTION_VIEW == intent.action) {
                analyticsHelper!!.trackAction("LinkMEP", AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY)

                AlertDialog.Builder(this)
                        .setMessage(R.string.link_pass_in_browser_confirm)
                        .setNegativeButton(R.string.dialog_cancel_button
                        ) { di, _ -> dismissDialogWithAnalytics("LinkMEP_Cancel", di) }
                        .setPositiveButton(R.string.dialog_ok_button
                        ) { di, _ ->
                            dismissDialogWithAnalytics("LinkMEP_Open", di)
                            HelperBaymaxDesign.navigateUsingBaymaxConf(this@ProfileFoundationActivity, intent)
                        }
                        .show()
            } else {
                HelperBaymaxDesign.navigateUsingBaymaxConf(this, intent)
            }
        } else {
            DLog.e("No intent defined for Link Mep")
        }
    }

    /**
     * Shared by both buttons of both dialogs, so every choice is recorded under the link entry
     * category before the dialog closes.
     */
    private fun dismissDialogWithAnalytics(action: String, dialogInterface: DialogInterface) {
        analyticsHelper!!.trackAction(
                action, AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY)
        dialogInterface.dismiss()
    }

    override fun onPersonalInfoUpdateSuccessful() {
        // Finishing after a successful save returns the user to whatever started this activity.
        finish()
    }

    override fun announceScreenName(screenName: String) {
        // The title is set before the SDK check, and nothing follows the early return, so every
        // version gets the same result.
        title = screenName
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return
        }

    }

    companion object {

        /**
         * Creates an intent for starting this activity with the default Baymax design
         * for the context and the bottom bar shown.
         *
         * @param context context
         * @param pendingNavigation pending navigation entry
         * @return Intent for starting ProfileFoundationActivity
         */
        @JvmStatic fun createDefaultIntent(context: Context, pendingNavigation: FragmentNavigationEntry? = null): Intent {

            // These extras use literal key strings that the reading code must match exactly. The
            // pending navigation is added only when non-null, and the design comes from
            // HelperBaymaxDesign.getDefaultBaymaxDesign for this context.
            val intent = Intent()
            if (pendingNavigation != null) {
                intent.putExtra("SwipeToDismissActivity.PendingNavigation", pendingNavigation)
            }
            intent.putExtra("ProfileBaymaxDesign.ScreenShowBottomBar", true)
            intent.putExtra("ProfileBaymaxDesign.ScreenBaymaxConfigKey", HelperBaymaxDesign.getDefaultBaymaxDesign(context))

            intent.setClass(context, ProfileFoundationActivity::class.java)
            return intent
        }

        /**
         * Creates an intent for starting this activity with the given [ScreenBaymaxDesign.Type]
         * and the bottom bar shown.
         *
         * @param context context
         * @param pendingNavigation pending navigation entry
         * @param screenBaymaxDesign the desired [ScreenBaymaxDesign.Type] for the screen
         * @return Intent for starting ProfileFoundationActivity
         */
        @JvmStatic fun createDefaultIntent(context: Context,
                                           pendingNavigation: FragmentNavigationEntry?,
                                           screenBaymaxDesign: ScreenBaymaxDesign.Type): Intent {

            // Identical to the first overload, except that the caller picks the design type
            // instead of the context default.
            val intent = Intent()
            if (pendingNavigation != null) {
                intent.putExtra("SwipeToDismissActivity.PendingNavigation", pendingNavigation)
            }
            intent.putExtra("ProfileBaymaxDesign.ScreenShowBottomBar", true)
            intent.putExtra("ProfileBaymaxDesign.ScreenBaymaxConfigKey", screenBaymaxDesign)

            intent.setClass(context, ProfileFoundationActivity::class.java)
            return intent
        }

        /**
         * Creates an intent for starting this activity with [ScreenBaymaxDesign.Type.BAYMAX_SCREEN]
         * and the given bottom bar visibility.
         *
         * @param context context
         * @param pendingNavigation pending navigation entry
         * @param screenShowBottomBar whether the bottom bar is shown
         * @return Intent for starting ProfileFoundationActivity
         */
        @JvmStatic fun createDefaultIntent(context: Context,
                                           pendingNavigation: FragmentNavigationEntry?,
                                           screenShowBottomBar: Boolean): Intent {

            // Here the caller controls the bottom bar and the design is fixed to BAYMAX_SCREEN.
            // Passing a Boolean rather than a ScreenBaymaxDesign.Type selects this overload.
            val intent = Intent()
            if (pendingNavigation != null) {
                intent.putExtra("SwipeToDismissActivity.PendingNavigation", pendingNavigation)
            }
            intent.putExtra("ProfileBaymaxDesign.ScreenShowBottomBar", screenShowBottomBar)
            intent.putExtra("ProfileBaymaxDesign.ScreenBaymaxConfigKey", ScreenBaymaxDesign.Type.BAYMAX_SCREEN)

            intent.setClass(context, ProfileFoundationActivity::class.java)
            return intent
        }
    }
}
