/*
 * Sends the current screen to a target Intent, either through bottom-bar navigation or through
 * plain second-level navigation. The Intent's Serializable extra gives the design type, and
 * NOT_SET is replaced by the profile configuration reached through the Application.
 * navigateUsingBaymaxConf matches that type against the calling screen's own type, then hands off
 * to useBaymaxNavigation or useCommonNavigation. Those dispatch through NavigationUtils, a
 * Navigator, or the context as NavigationExecutor. The updateBottomBarVisibility overloads hide
 * the bar from an Intent flag and the bar's item list.
 */
package com.evtetec.wdpro.profile_ui.ui.activities.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.aligator.NavigationEntry
import com.evtetec.wdpro.aligator.Navigator
import com.evtetec.wdpro.commons.navigation.NavigationExecutor
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.utils.NavigationUtils
import com.evtetec.wdpro.profile_ui.utils.SharedTransitionHelper
import com.evtetec.wdpro.support.activities.FoundationActivity
import com.evtetec.wdpro.support.activities.StackActivity
import com.evtetec.wdpro.support.anim.SlidingUpAnimation
import com.evtetec.wdpro.support.bottombar.BottomBarViewModel

/**
 * Holds no instance state; every member lives in the companion object.
 */
class HelperBaymaxDesign {

    companion object {
        /**
         * Sentinel compared before withRequestCode, so -1 is never attached as a real request
         * code.
         */
        const val NO_REQUEST_CODE = -1

        /**
         * Key of the Serializable extra read by extractIntentBaymaxDesign.
         */
        const val SCREEN_BAYMAX_DESIGN_CONFIG_KEY = "ProfileBaymaxDesign.ScreenBaymaxConfigKey"
        /**
         * Returned by getDefaultBaymaxDesign when no configuration is reachable. Because it is
         * NOT_SET, resolving it again yields NOT_SET, and navigateUsingBaymaxConf then throws
         * IllegalStateException.
         */
        @JvmField
        val DEFAULT_INTENT_SCREEN_BAYMAX_DESIGN = ScreenBaymaxDesign.Type.NOT_SET

        /**
         * Boolean extra key read by the Intent-based updateBottomBarVisibility; an absent extra
         * counts as DEFAULT_SHOW_BOTTOM_BAR.
         */
        const val SHOW_BOTTOM_BAR = "ProfileBaymaxDesign.ScreenShowBottomBar"
        /**
         * Id passed to NavigationExecutor.navigate whenever no Navigator is supplied.
         */
        const val NO_INTENT_ID = ""
        /**
         * Single SlidingUpAnimation instance shared by every builder created here.
         */
        @JvmField
        val ANIMATIONS = SlidingUpAnimation()
        const val DEFAULT_SHOW_BOTTOM_BAR = true

        /* Method will check if the Baymax Design type is NOT_SET we need to obtain the default one from
         .  Snowball configuration
         */
        @JvmStatic
        private fun checkDefaultBaymaxDesignWhenIntentIsNotSet(baymaxDesignType: ScreenBaymaxDesign.Type, application: Application): ScreenBaymaxDesign.Type {
            // Only NOT_SET is replaced. If the configuration also yields NOT_SET, the result stays
            // NOT_SET.
            return when(baymaxDesignType) {
                ScreenBaymaxDesign.Type.NOT_SET -> getDefaultBaymaxDesign(application)
                else -> baymaxDesignType
            }
        }

        /*A, Use Bottom bar Navigation */
        @JvmStatic
        private fun useBaymaxNavigation(context: Context?, navigator: Navigator?, intent: Intent, bottomBar: View?, requestCode: Int, navigationUtils: NavigationUtils?) {
                // Bar navigation needs a non-null bar that is VISIBLE; a null, INVISIBLE or GONE
                // bar falls through to common navigation.
                if (bottomBar != null && bottomBar.visibility == View.VISIBLE) {
                    var builder: IntentNavigationEntry.Builder

                    // The context must be an Activity here, otherwise this cast throws
                    // ClassCastException.
                    val activity = context as Activity

                    if (intent.component != null) {
                        val fullyQualifiedActivityName = intent.component.className
                        // Class.forName loads the explicit target by name and throws
                        // ClassNotFoundException if it cannot. StackActivity subclasses get a
                        // plain entry with the sliding animation. Other classes, and Intents
                        // without a component, go through
                        // FoundationActivity.getFoundationNavigation.
                        if (StackActivity::class.java.isAssignableFrom(Class.forName(fullyQualifiedActivityName))) {
                            builder = IntentNavigationEntry.Builder(null, intent).withAnimations(ANIMATIONS)
                        } else {
                            builder = FoundationActivity.getFoundationNavigation(activity, intent)
                        }
                    } else {
                        builder = FoundationActivity.getFoundationNavigation(activity, intent)
                    }
                    // The request code is only attached when it differs from NO_REQUEST_CODE.
                    if (requestCode != NO_REQUEST_CODE) {
                        builder.withRequestCode(requestCode)
                    }
                    // Without a Navigator, the context must implement NavigationExecutor, or the
                    // cast throws ClassCastException.
                    if (navigator == null) {
                        (context as NavigationExecutor).navigate(NO_INTENT_ID, builder.build())
                    } else {
                        navigator.navigateTo(builder.build())
                    }
                } else {
                    useCommonNavigation(context, navigator, intent, requestCode, navigationUtils)
                }
        }

        @JvmStatic
        private fun useCommonNavigation(context: Context?, navigator: Navigator?, intent: Intent, requestCode: Int, navigationUtils: NavigationUtils?) {
            // When NavigationUtils is supplied, it takes precedence: the navigator, the context
            // and ANIMATIONS are all ignored.
            if (navigationUtils == null) {
                val fullyBuilder = IntentNavigationEntry.Builder(null, intent)
                fullyBuilder.withAnimations(ANIMATIONS)

                if (requestCode != NO_REQUEST_CODE) {
                    fullyBuilder.withRequestCode(requestCode)
                }

                if (navigator == null) {
                    (context as NavigationExecutor).navigate(NO_INTENT_ID, fullyBuilder.build())
                } else {
                    navigator.navigateTo(fullyBuilder.build() as NavigationEntry<*>)
                }
            } else {
                // NO_REQUEST_CODE selects the plain call. Any other code is passed along with null
                // as the second argument.
                when (requestCode) {
                    NO_REQUEST_CODE ->
                        navigationUtils.navigateToSecondLevelActivity(intent)
                    else ->
                        navigationUtils.navigateToSecondLevelActivityWithRequestCode(intent, null, requestCode)
                }
            }

        }

        @JvmStatic
        fun extractIntentBaymaxDesign(application: Application, intent: Intent): ScreenBaymaxDesign.Type {
            // Missing extras or a missing key yield NOT_SET. A stored Serializable of another type
            // fails the cast below with ClassCastException.
            val baymaxTypeIntent = intent.extras?.getSerializable(SCREEN_BAYMAX_DESIGN_CONFIG_KEY)
                    ?: ScreenBaymaxDesign.Type.NOT_SET
            return checkDefaultBaymaxDesignWhenIntentIsNotSet(baymaxTypeIntent as ScreenBaymaxDesign.Type, application)
        }

        // Method will return default Baymax Design from ProfileUIConfiguration
        @JvmStatic
        fun getDefaultBaymaxDesign(context: Context): ScreenBaymaxDesign.Type {
            // If the application context does not implement ProfileUIComponentProvider, or any
            // link in the chain is null, the result is DEFAULT_INTENT_SCREEN_BAYMAX_DESIGN.
            val application = context.applicationContext
            val profileConfiguration = (application as? ProfileUIComponentProvider)?.profileUiComponent?.profileConfiguration
            val baymaxType = profileConfiguration?.profileBaymaxConfiguration
            return if (baymaxType == null)
                DEFAULT_INTENT_SCREEN_BAYMAX_DESIGN
            else
                baymaxType.toScreenDesign()
        }

        @JvmStatic
        fun initSharedTransitionHelper(activity: Activity): SharedTransitionHelper {
            val sharedTransitionHelper = SharedTransitionHelper(activity, 0)

            // Second-level transitions are only initialised on API 21 and above; older versions
            // get the helper without that step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sharedTransitionHelper.initSecondLevelActivityTransition()
            }

            return sharedTransitionHelper
        }

        @JvmStatic
        fun navigateUsingBaymaxConf(context: Context, intent: Intent) {
            // Kotlin calls with two arguments resolve to this overload, and Java callers rely on
            // it too. It forwards NO_REQUEST_CODE.
            navigateUsingBaymaxConf(context, intent, NO_REQUEST_CODE)
        }

        @JvmStatic
        fun navigateUsingBaymaxConf(activity: Context, intent: Intent, requestCode: Int = NO_REQUEST_CODE) {
            val application = activity.applicationContext as Application
            // A context that is not a ScreenBaymaxDesign gets an object reporting
            // NO_BAYMAX_SCREEN, with no bar, Navigator or NavigationUtils. Such callers therefore
            // always use common navigation through the context as NavigationExecutor, unless the
            // Intent type resolves to NOT_SET.
            var design: ScreenBaymaxDesign = if (activity is ScreenBaymaxDesign) activity else object : ScreenBaymaxDesign {
                override fun getScreenDesign(): ScreenBaymaxDesign.Type {
                    return ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN
                }

                override fun getBottomBarView(): View? {
                    return null
                }

                override fun getNavigator(): Navigator? {
                    return null
                }

                override fun getSnowballNavigationUtils(): NavigationUtils? {
                    return null
                }

            }

            // This is the Intent's type with NOT_SET already replaced by the configured default.
            // It can still be NOT_SET if no configuration exists.
            var intentType = extractIntentBaymaxDesign(application, intent)

            //1. check intent configuration first
            when (intentType) {
            //Simple Navigation
                ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN -> {
                    //else check Profile Configuration.loaded
                    when (checkDefaultBaymaxDesignWhenIntentIsNotSet(design.getScreenDesign(), application)) {
                        // When the Intent asks for NO_BAYMAX_SCREEN, both screen types end in
                        // common navigation.
                        ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN -> useCommonNavigation(activity, design.getNavigator(), intent, requestCode, design.getSnowballNavigationUtils())
                        ScreenBaymaxDesign.Type.BAYMAX_SCREEN -> useCommonNavigation(activity, design.getNavigator(), intent, requestCode, design.getSnowballNavigationUtils())
                        else -> throw IllegalStateException("No design found in order to navigate to next Activity")
                    }
                }
                // Bar navigation needs both sides to resolve to BAYMAX_SCREEN. For example, an
                // Intent of BAYMAX_SCREEN with a screen of NOT_SET and a configuration of
                // BAYMAX_SCREEN goes to useBaymaxNavigation. With no configuration, the screen
                // resolves to NOT_SET and this throws.
                ScreenBaymaxDesign.Type.BAYMAX_SCREEN -> {
                    //check Profile Configuration.loaded
                    when (checkDefaultBaymaxDesignWhenIntentIsNotSet(design.getScreenDesign(), application)) {
                        ScreenBaymaxDesign.Type.BAYMAX_SCREEN -> useBaymaxNavigation(activity, design.getNavigator(), intent, design.getBottomBarView(), requestCode, design.getSnowballNavigationUtils())
                        ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN -> useCommonNavigation(activity, design.getNavigator(), intent, requestCode, design.getSnowballNavigationUtils())
                        else -> throw IllegalStateException("No design found in order to navigate to next Activity")
                    }
                }
                else -> throw IllegalStateException("No design found in order to navigate to next Activity")
            }
        }


        @JvmStatic
        fun updateBottomBarVisibility(baymaxDesignType: ScreenBaymaxDesign.Type, bottomBar: View?, showBottomBar: Boolean) {
            // Only BAYMAX_SCREEN screens are affected, and the bar is only ever set to GONE here,
            // never made visible again.
            when (baymaxDesignType) {
                ScreenBaymaxDesign.Type.BAYMAX_SCREEN -> if (!showBottomBar && null != bottomBar) {
                    bottomBar.visibility = View.GONE
                }
                else -> {}
            }
        }

        /**
         * This overload has no JvmStatic, so Java reaches it through the Companion. It folds the
         * bar's items into the flag before delegating.
         */
        fun updateBottomBarVisibility(baymaxDesignType: ScreenBaymaxDesign.Type, bottomBar: View?, intent: Intent,
                                      bottomBarViewModel: BottomBarViewModel) {
            // An absent extra means the bar should be shown.
            var showBottomBar = intent.getBooleanExtra(SHOW_BOTTOM_BAR, DEFAULT_SHOW_BOTTOM_BAR)
            if (showBottomBar) {
                // A null LiveData value or an empty list hides the bar even when the extra is
                // true. For example, extra true with zero items gives showBottomBar false, so a
                // BAYMAX_SCREEN bar becomes GONE.
                val items: List<*>? = bottomBarViewModel.items().value
                if (null == items || items.isEmpty()) {
                    showBottomBar = false
                }
            }
            updateBottomBarVisibility(baymaxDesignType, bottomBar, showBottomBar)
        }
    }
}
