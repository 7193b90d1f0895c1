package com.evtetec.play.ui.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evtetec.wdpro.support.activities.SwipeToDismissWithHeaderActivity
import play.client.app.ui.R
import com.evtetec.wdpro.profile_ui.sign_in.presentation.view.LoginFragment

class PlayLoginActivity : SwipeToDismissWithHeaderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Add the fragment only on first creation; on recreation the restored LoginFragment is
        // already attached, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.fragment_container, LoginFragment.newInstance())
            // commit() throws IllegalStateException once state is saved; this commit avoids the
            // crash but may be lost.
            if (fragmentManager.isStateSaved) {
                fragmentTransaction.commitAllowingStateLoss()
            } else {
                fragmentTransaction.commit()
            }
        }
    }

    /**
     * The passed title is ignored; the header always shows the sign-in heading.
     */
    override fun setScreenTitle(title: CharSequence?) {
        snowballHeader.setHeaderTitle(getString(R.string.heading_sign_in))
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, PlayLoginActivity::class.java)
        }
    }
}
