/*
 * Runs the registration, incremental registration and password update flows inside a stack-style
 * profile activity, passing each listener callback on to a RegistrationBaseCode helper. The helper
 * is built before super.onCreate and only afterwards receives the activity's shared objects and
 * then the launching intent, in that order. When the activity finishes, the helper gets a last
 * call to check logout and is then dropped, so any callback that arrives later does nothing.
 */
package com.evtetec.wdpro.profile_ui.create_account.presentation.view

import android.os.Bundle
import com.evtetec.wdpro.profile_ui.ui.activities.ProfileStackActivity
import com.evtetec.wdpro.profile_ui.ui.fragments.IncrementalRegistrationFragment
import com.evtetec.wdpro.profile_ui.ui.fragments.UpdatePasswordFragment
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites
import com.evtetec.wdpro.service.model.Profile

class RegistrationStackActivity : ProfileStackActivity(),
    RegistrationFragment.OnRegistrationListener,
    IncrementalRegistrationFragment.OnIncrementalRegistrationListener,
    UpdatePasswordFragment.OnUpdatePasswordListener {
    /**
     * Null before onCreate and after finish; every forwarding call uses a safe call, so callbacks
     * in those periods are no-ops.
     */
    var registrationBaseCode: RegistrationBaseCode? = null
    override fun onRegistrationSuccessful() {
        registrationBaseCode?.onRegistrationSuccessful()
    }

    override fun onRegistrationUnsuccessful() {
        registrationBaseCode?.onRegistrationUnsuccessful()
    }

    override fun onRegistrationIncrementalKidMissingInfo(
        updatedDOB: Long,
        profile: Profile?
    ) {
        registrationBaseCode?.onRegistrationIncrementalKidMissingInfo(updatedDOB, profile)
    }

    override fun onUserUnderAge() {
        registrationBaseCode?.onUserUnderAge()
    }

    override fun finish() {
        registrationBaseCode?.checkLogoutOnDismiss()
        super.finish()
        registrationBaseCode = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        registrationBaseCode = RegistrationBaseCode(this)
        super.onCreate(savedInstanceState)
        // Handing over bus, navigator and the other base-class members waits until super.onCreate
        // has run the base activity's setup.
        registrationBaseCode?.let { baseCode ->
            baseCode.setCommonObjects(
                this, savedInstanceState, bus, authenticationManager,
                navigationListener, analyticsHelper, crashHelper, navigator, stickyListenerId
            )
            val intent = getIntent()
            baseCode.postOnCreate(savedInstanceState, intent)
        }
    }

    override fun onPasswordUpdateSuccessful(
        requisites: LoginRequisites,
        oldPassword: String?
    ) {
        registrationBaseCode?.onPasswordUpdateSuccessful(requisites, oldPassword)
    }
}
