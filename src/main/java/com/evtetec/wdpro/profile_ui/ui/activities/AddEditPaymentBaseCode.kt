/*
 * Holds the shared logic for an activity that adds, edits or shows a payment card. The host first
 * calls setCommonObjects to store its injected dependencies, then postOnCreate. On first creation
 * that step reads the Operation extra and navigates to the matching AddEditPaymentFragment setup.
 * The fragment reports back through SavePaymentListener, and each callback finishes the host
 * activity with either RESULT_CANCELED or RESULT_OK.
 */
package com.evtetec.wdpro.profile_ui.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.evtetec.wdpro.aligator.Navigator
import com.evtetec.wdpro.analytics.AnalyticsHelper
import com.evtetec.wdpro.analytics.CrashHelper
import com.evtetec.wdpro.commons.BaseActivity
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.profile_ui.model.CardInformation
import com.evtetec.wdpro.profile_ui.ui.fragments.AddEditPaymentFragment
import com.evtetec.wdpro.profile_ui.utils.getRequiredParcelable
import com.evtetec.wdpro.profile_ui.utils.getRequiredSerializable
import com.evtetec.wdpro.service.model.Card
import com.evtetec.wdpro.service.model.Phone
import com.evtetec.wdpro.service.model.Profile
import com.evtetec.wdpro.service.model.payment.PaymentReference
import com.squareup.otto.StickyEventBus

class AddEditPaymentBaseCode(val baseActivity: BaseActivity) : AddEditPaymentFragment.SavePaymentListener {

    /**
     * These are lateinit, so reading any of them before setCommonObjects throws
     * UninitializedPropertyAccessException, and postOnCreate reads navigator.
     */
    lateinit var bus: StickyEventBus
    lateinit var authenticationManager: AuthenticationManager
    lateinit var navigationListener: Navigator.NavigationListener
    lateinit var analyticsHelper: AnalyticsHelper
    lateinit var crashHelper: CrashHelper
    lateinit var navigator: Navigator
    /**
     * Stored here but not read by any method below.
     */
    private var stickyListenerId: String? = null

    fun setCommonObjects(context: Context, savedInstanceState: Bundle?, bus: StickyEventBus,
                         authenticationManager: AuthenticationManager,
                         navigationListener: Navigator.NavigationListener,
                         analyticsHelper: AnalyticsHelper, crashHelper: CrashHelper, navigator: Navigator,
                         stickyListenerId: String) {
        this.bus = bus
        this.authenticationManager = authenticationManager
        this.navigationListener = navigationListener
        this.analyticsHelper = analyticsHelper
        this.crashHelper = crashHelper
        this.navigator = navigator
        this.stickyListenerId = stickyListenerId
    }

    fun postOnCreate(savedInstanceState: Bundle?, intent: Intent) {
        // The "Operation" extra is required. If it is missing, the cast of null to a non-null type
        // throws. On recreation the fragment manager restores the payment fragment, so none is added.
        if (savedInstanceState == null) loadOperation(intent.getSerializableExtra("Operation") as AddEditPaymentFactory.Companion.Operation,
            intent)
    }

    /**
     * Each Operation value selects one perform method, and each of those builds a different
     * fragment setup from the same intent.
     */
    private fun loadOperation(operation: AddEditPaymentFactory.Companion.Operation, intent: Intent) {
        when (operation) {
            AddEditPaymentFactory.Companion.Operation.ADD_CARD -> performAddCard(intent)
            AddEditPaymentFactory.Companion.Operation.EDIT_CARD -> performEditCard(intent)
            AddEditPaymentFactory.Companion.Operation.SHOW_CARD -> performShowCard(intent)
        }
    }

    /**
     * Only Profile is read with the required helper; ChargeAccountId and CardInformation may be
     * absent and reach the fragment as null. The Profile result is cast with as, so a value of
     * another type throws ClassCastException.
     */
    private fun performAddCard(intent: Intent) {
        val profile = intent.getRequiredSerializable("Profile") as Profile
        navigator.to(
            AddEditPaymentFragment.forNewCardReplaceExisting(
                intent.getStringExtra("ChargeAccountId"),
                intent.getParcelableExtra<Parcelable>("CardInformation") as CardInformation?,
                profile,
                "Profile")).noPush().navigate()
    }

    /**
     * Editing requires both Profile and CardInformation, and the third argument to forEditCard is
     * always null.
     */
    private fun performEditCard(intent: Intent) {
        val profile = intent.getRequiredSerializable("Profile") as Profile
        navigator.to(AddEditPaymentFragment.forEditCard(intent.getRequiredParcelable<CardInformation>("CardInformation"),
            profile, null,
            "Profile")).noPush().navigate()
    }

    /**
     * Like editing, but ExistingPaymentId is passed through and may be null when the extra is
     * missing.
     */
    private fun performShowCard(intent: Intent) {
        val profile = intent.getRequiredSerializable("Profile") as Profile
        navigator.to(
            AddEditPaymentFragment.forPrePopulatedCard(
                intent.getRequiredParcelable<CardInformation>("CardInformation"),
                profile,
                intent.getStringExtra("ExistingPaymentId"),
                "Profile")).noPush().navigate()
    }

    override fun onAddEditPaymentMethodDismissed() {
        // The host's caller sees the cancel code with no result data.
        baseActivity.setResult(Activity.RESULT_CANCELED)
        baseActivity.finish()
    }

    override fun onSavePayment(reference: PaymentReference, card: Card,
                               billingPhone: Phone, savedToProfile: Boolean) {
        // The result carries only RESULT_OK; the saved reference, card, phone and savedToProfile
        // flag are not put into a result intent.
        baseActivity.setResult(Activity.RESULT_OK)
        baseActivity.finish()
    }
}
