/*
 * A stack activity that reports a fixed Baymax screen design, no navigation utils and no bottom
 * bar, and on creation opens a fragment passed in its start intent. createDefaultIntent stores
 * that entry under PENDING_NAVIGATION. onCreate reads it back from the same key and navigates to
 * its target with noPush. The activity also finishes itself once personal info is saved.
 */
package com.evtetec.wdpro.profile_ui.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.View

import com.evtetec.wdpro.aligator.FragmentNavigationEntry
import com.evtetec.wdpro.aligator.NavigationEntry
import com.evtetec.wdpro.aligator.Navigator
import com.evtetec.wdpro.profile_ui.ui.activities.base.ScreenBaymaxDesign
import com.evtetec.wdpro.profile_ui.ui.fragments.PersonalInfoFragment
import com.evtetec.wdpro.profile_ui.utils.NavigationUtils
import com.evtetec.wdpro.support.activities.StackActivity

/**
 * Profile stack activity.
 */
open class ProfileStackActivity : StackActivity(), ScreenBaymaxDesign, PersonalInfoFragment.OnPersonalInfoListener {

    override fun getNavigator(): Navigator? = navigator

    override fun getScreenDesign() = ScreenBaymaxDesign.Type.BAYMAX_SCREEN

    override fun getSnowballNavigationUtils(): NavigationUtils? {
        return null
    }

    override fun getBottomBarView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // This key differs from "SwipeToDismissActivity.PendingNavigation", the key
        // ProfileFoundationActivity's factories write, so an entry put there is not read here.
        val entry: NavigationEntry<*>? = intent.getParcelableExtra<FragmentNavigationEntry>(PENDING_NAVIGATION)
        if (entry != null) {
            // navigator is force-unwrapped and must exist once super.onCreate returns. The target
            // is cast to Fragment, so a target of any other type throws.
            navigator!!
                    .to(entry.target as Fragment)
                    .noPush()
                    .navigate()
        }
    }

    override fun onPersonalInfoUpdateSuccessful() {
        this.finish()
    }

    companion object {

        const val PENDING_NAVIGATION = "pending_navigation"

        /**
         * Creates an intent for starting this activity with
         * [ScreenBaymaxDesign.Type.BAYMAX_SCREEN].
         *
         * @param context context
         * @param pendingNavigation pending navigation entry
         * @return Intent for starting ProfileStackActivity
         */
        @JvmStatic fun createDefaultIntent(context: Context, pendingNavigation: FragmentNavigationEntry? = null): Intent {

            val intent = Intent(context, ProfileStackActivity::class.java)
            if (pendingNavigation != null) {
                intent.putExtra(PENDING_NAVIGATION, pendingNavigation)
            }
            // This design extra uses the same literal key as ProfileFoundationActivity's
            // factories, but this activity's getScreenDesign returns BAYMAX_SCREEN regardless.
            intent.putExtra("ProfileBaymaxDesign.ScreenBaymaxConfigKey", ScreenBaymaxDesign.Type.BAYMAX_SCREEN)
            return intent
        }
    }
}
