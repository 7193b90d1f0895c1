/*
 * Hosts the add/edit payment flow in the stack-style screen. Save and dismiss callbacks from
 * AddEditPaymentFragment are forwarded to an AddEditPaymentBaseCode instance that the activity
 * creates in onCreate and drops in finish.
 */
package com.evtetec.wdpro.profile_ui.ui.activities

import android.app.Activity
import android.os.Bundle

import com.evtetec.wdpro.profile_ui.ui.fragments.AddEditPaymentFragment
import com.evtetec.wdpro.service.model.Card
import com.evtetec.wdpro.service.model.Phone
import com.evtetec.wdpro.service.model.payment.PaymentReference

class AddEditPaymentStackActivity : ProfileStackActivity(), AddEditPaymentFragment.SavePaymentListener {

    /**
     * Null before onCreate and after finish; the safe calls below then ignore callbacks instead of
     * failing.
     */
    var addEditPaymentBaseCode: AddEditPaymentBaseCode? = null

    public override fun onSavePayment(reference: PaymentReference, card: Card, billingPhone: Phone, savedToProfile: Boolean) {
        addEditPaymentBaseCode?.onSavePayment(reference, card, billingPhone, savedToProfile)
    }

    public override fun onAddEditPaymentMethodDismissed() {
        addEditPaymentBaseCode?.onAddEditPaymentMethodDismissed()
    }


    override fun finish() {
        super.finish()
        // Cleared after super.finish, so any later save or dismiss callback becomes a no-op.
        addEditPaymentBaseCode = null
    }


    override fun onCreate(savedInstance: Bundle?) {
        // Built before super.onCreate. setCommonObjects receives the inherited bus, managers,
        // helpers and navigator only after super.onCreate, and postOnCreate runs last with the
        // launching intent.
        addEditPaymentBaseCode = AddEditPaymentBaseCode(this)
        super.onCreate(savedInstance)
        addEditPaymentBaseCode?.setCommonObjects(this,savedInstance,bus,authenticationManager,navigationListener,analyticsHelper,crashHelper,navigator,getStickyListenerId())
        addEditPaymentBaseCode?.postOnCreate(savedInstance, intent)
    }

    // If payment fragments are present on restart, cancel and close this screen
    override fun onRestart() {
        super.onRestart()
        val addEditPaymentFragments = supportFragmentManager.fragments.filterIsInstance<AddEditPaymentFragment>()
        if (addEditPaymentFragments.isNotEmpty()) {
            // Before closing, the confirm panel is disabled and thirdLevelNavigationEnabled is
            // set, and the caller receives RESULT_CANCELED.
            disableConfirmPanel()
            thirdLevelNavigationEnabled = true
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

}
