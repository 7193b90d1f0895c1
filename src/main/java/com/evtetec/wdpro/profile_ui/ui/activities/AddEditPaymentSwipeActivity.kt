/*
 * Hosts the add/edit payment flow in the swipe-style second-level screen and forwards fragment
 * save and dismiss callbacks to an owned AddEditPaymentBaseCode. It also tracks keyboard
 * visibility through a KeyboardUtil. That helper is created in onCreate, registered in onResume
 * and unregistered in onPause. When the pull-down bar is clicked while the keyboard is open, the
 * keyboard is hidden first and the close is delayed.
 */
package com.evtetec.wdpro.profile_ui.ui.activities

import android.app.Activity
import android.os.Bundle
import android.os.Handler

import com.evtetec.wdpro.profile_ui.ui.fragments.AddEditPaymentFragment
import com.evtetec.wdpro.service.model.Card
import com.evtetec.wdpro.service.model.Phone
import com.evtetec.wdpro.service.model.payment.PaymentReference
import com.evtetec.wdpro.support.util.KeyboardUtil

class AddEditPaymentSwipeActivity : ProfileSecondLevelActivity(), AddEditPaymentFragment.SavePaymentListener {
    var addEditPaymentBaseCode: AddEditPaymentBaseCode? = null
    /**
     * Set only by the KeyboardUtil listener and read by onPullDownBarClick.
     */
    private var isKeyboardVisible: Boolean = false
    /**
     * lateinit: onResume and onPause assume onCreate has already assigned it.
     */
    private lateinit var keyboardUtil: KeyboardUtil

    /**
     * Removes every view from the right side of the inherited header; onCreate calls it after
     * super.onCreate.
     */
    private fun clearSnowballHeader() {
        snowballHeader.rightViewContainer.removeAllViews()
    }


    override fun onSavePayment(reference: PaymentReference, card: Card, billingPhone: Phone, savedToProfile: Boolean) {
        addEditPaymentBaseCode?.onSavePayment(reference, card, billingPhone, savedToProfile)
    }

    override fun onAddEditPaymentMethodDismissed() {
        addEditPaymentBaseCode?.onAddEditPaymentMethodDismissed()
    }

    override fun finish() {
        super.finish()
        // Cleared after super.finish, so any later fragment callback is ignored.
        addEditPaymentBaseCode = null
    }


    override fun onCreate(savedInstance: Bundle?) {
        // Same order as the stack screen: create the helper, run super.onCreate, hand over the
        // inherited objects, and call postOnCreate last.
        addEditPaymentBaseCode = AddEditPaymentBaseCode(this)
        super.onCreate(savedInstance)
        addEditPaymentBaseCode?.setCommonObjects(this, savedInstance, bus, authenticationManager, navigationListener, analyticsHelper, crashHelper, navigator, getStickyListenerId())
        clearSnowballHeader()

        // create keyboard helper
        keyboardUtil =
            KeyboardUtil(this, null, KeyboardUtil.OnKeyboardVisibilityChangedListener { isKeyboardVisible = it })

        addEditPaymentBaseCode?.postOnCreate(savedInstance, intent)
    }

    override fun onPause() {
        super.onPause()
        keyboardUtil.unregister()
    }

    override fun onPullDownBarClick() {
        // With the keyboard hidden, the inherited handling runs at once.
        if (!isKeyboardVisible) {
            super.onPullDownBarClick()
        } else {
            KeyboardUtil.hideKeyboard(this)

            // The inherited handling is deferred by 600 ms on a new Handler, after the keyboard
            // has been asked to hide.
            Handler().postDelayed({ super.onPullDownBarClick() }, 600)
        }
    }

    override fun onRestart() {
        super.onRestart()
        val addEditPaymentFragments = supportFragmentManager.fragments.filterIsInstance<AddEditPaymentFragment>()
        // On restart, any attached AddEditPaymentFragment makes the activity disable the confirm
        // panel, set thirdLevelNavigationEnabled, return RESULT_CANCELED and finish.
        if (addEditPaymentFragments.isNotEmpty()) {
            disableConfirmPanel()
            thirdLevelNavigationEnabled = true
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        keyboardUtil.register()
    }


}
