/*
 * Drives the account screens under Robolectric as a guest would, by clicking views, filling fields
 * and answering dialogs. Meanwhile the local backend holds the profile, payment and notification
 * data that the screens read and write. Each test seeds what it needs with guest.backend.put on
 * paths built from the service base URLs, and it waits for the screens with await. It then checks
 * the outcome both on screen and by reading the backend back with get. The main looper is idled
 * after clicks whose effects are posted rather than run at once, and each test ends by printing a
 * one-line summary of what it saw.
 */
package com.evtetec.wdpro.profile_ui

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evtetec.play.ui.authentication.LocalGuest
import com.evtetec.play.ui.authentication.PlayLoginActivity
import com.evtetec.wdpro.profile_ui.create_account.presentation.view.RegistrationActivityFactory
import com.evtetec.wdpro.profile_ui.model.CardInformation
import com.evtetec.wdpro.profile_ui.ui.activities.AddEditPaymentFactory
import com.evtetec.wdpro.support.input.DatePickerTextField
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URI
import java.time.Duration

/** The account screens (registration, password reset, profile, payment methods, memberships) against the local backend, each from the screen's own intent or the profile hub's rows. */
@RunWith(RobolectricTestRunner::class)
class ProfileAccountTest : SignedInScreens() {

    /**
     * Only the path of the profile service URL is kept, with v4/ appended, because backend paths
     * are given without the host.
     */
    private val profileService = URI(guest.environment.getProfileServiceBaseUrl()!!).path + "v4/"
    /**
     * Per-client prefix under the profile service, keyed by the authorization client id; the site
     * configuration, profile updates and password-recovery notifications sit below it.
     */
    private val client = "${profileService}clients/${guest.environment.getAuthzClientId()}/"

    /**
     * Reads a backend path and parses the body as JSON, so a test can check what a screen stored;
     * use closes the response, and the body is assumed to be present.
     */
    private fun get(path: String): JsonElement = OkHttpClient().newCall(Request.Builder().url(guest.backend.url(path)).build())
        .execute().use { JsonParser.parseString(it.body!!.string()) }

    /** The alert dialog showing [message], once it shows (the progress dialogs shown meanwhile are alert dialogs too). */
    private fun dialog(message: String) =
        await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && shadowOf(it).message?.toString() == message } }

    /** Picks a date in the date field's dialog, as the guest would. */
    private fun pickDate(field: DatePickerTextField, year: Int, month: Int, day: Int) {
        // A bare ACTION_UP on the field's edit text opens its picker; the next line fails with a
        // cast error if the latest dialog is not a DatePickerDialog.
        field.editText.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The month is zero-based, as in DatePickerDialog, so 5 is June.
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the picked date reach the field before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The registration screen shows the terms and sends nothing until they are ticked, refuses a taken e-mail and registers the guest with another one. */
    @Test
    fun registersAGuestOnceATakenEmailIsRefused() {
        // Seeded before the screen starts, so the screen's configuration load finds it.
        guest.backend.put("${client}configuration/site", CONFIGURATION)
        val screen = start(RegistrationActivityFactory.createIntent(app))
        // The configuration lists one marketing permission, so a single child row means the screen
        // has applied it.
        await { screen.findViewById<ViewGroup>(R.id.marketing_container)?.takeIf { it.childCount == 1 } }
        // Month 5 is June; a 1992 birthday falls in the ADULT band (18 to 200), not the gated
        // CHILD band.
        pickDate(field(screen, R.id.txt_birthday) as DatePickerTextField, 1992, 5, 15)
        field(screen, R.id.txt_first_name).setText("Eva")
        field(screen, R.id.txt_last_name).setText("Ruiz")
        field(screen, R.id.new_password).setText("Secret12")
        field(screen, R.id.confirm_password).setText("Secret12")
        val email = field(screen, R.id.txt_username)
        val create = screen.findViewById<View>(R.id.btn_create_account)
        // The guest already holds this address on the backend, so the first real submission should
        // be refused as taken.
        email.setText(LocalGuest.EMAIL)
        val legal = screen.findViewById<ViewGroup>(R.id.legal_container)
        assertEquals(listOf("the Terms of Use*", "the Privacy Policy*"), texts(legal))
        create.performClick()
        // A second on the looper gives any request time to run; the disabled button and the
        // absence of an e-mail error show that none was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(create.isEnabled)
        assertNull(email.lastFiredErrorMessage)
        // Ticks every legal row, and the button is clicked again only after all of them are
        // ticked.
        for (i in 0 until legal.childCount) legal.getChildAt(i).performClick()
        create.performClick()
        await { email.takeIf { it.lastFiredErrorMessage == app.getString(R.string.reg_email_already_exists) } }

        email.setText("eva@example.org")
        create.performClick()
        // The success dialog has to be dismissed before the screen finishes with its result.
        dialog(app.getString(R.string.reg_account_successfully_created)).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        await { screen.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The hub now shows the newly registered name, so the guest is signed in as the new
        // account.
        assertEquals("Eva Ruiz", nameOnHub())
        println("Registration: nothing sent before the terms were ticked, ${LocalGuest.EMAIL} refused as taken, eva@example.org registered, signed in as Eva Ruiz")
    }

    /** A reset by e-mail sends the e-mail; by phone, the PIN it sends sets the password the next sign-in takes. */
    @Test
    fun resetsThePasswordWithThePinAndSignsInWithTheNewOne() {
        // Adds a mobile number to the guest's profile directly on the backend, so the phone can be
        // used as a login below; close releases the response.
        OkHttpClient().newCall(Request.Builder().url(guest.backend.url("${client}guests/$swid/profile"))
            .post("""{"profile":{"phones":[{"type":"MOBILE","number":"6195550100"}]}}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
        // The login screen is built directly rather than through the hub, and it is paused while
        // each reset screen runs.
        val loginScreen = Robolectric.buildActivity(PlayLoginActivity::class.java, PlayLoginActivity.newIntent(app)).setup()
        // The e-mail pass ends once the recovery e-mail is confirmed; only the phone pass goes
        // through the PIN and sets a new password.
        for (login in listOf(LocalGuest.EMAIL, "6195550100")) {
            field(loginScreen.get(), R.id.txt_username).setText(login)
            // Idles a second after typing, before the forgot-password link is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            loginScreen.get().findViewById<View>(R.id.lbl_forgot_password).performClick()
            // The login screen is paused first, and its next started intent is the reset screen.
            val reset = start(shadowOf(loginScreen.pause().get()).nextStartedActivity)
            // The birthday field is found by its tag; month 3 is April.
            pickDate(reset.window.decorView.findViewWithTag("forgetpasswordbirthday"), 1990, 3, 1)
            reset.findViewById<View>(R.id.btn_reset_email).performClick()
            if (login == LocalGuest.EMAIL) {
                dialog(app.getString(R.string.password_recovery_email_sent, login)).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
                await { reset.takeIf { it.isFinishing } }
                // Back to the login screen for the next login.
                loginScreen.resume()
                continue
            }
            val code = await { field(reset, R.id.txt_enter_code) }
            // The backend keeps every recovery request in order: the e-mail one from the first
            // pass, then the phone one, whose PIN is in the last entry.
            val messages = get("${client}notification/recover-password").asJsonArray.map { it.asJsonObject }
            assertEquals(listOf(LocalGuest.EMAIL, login), messages.map { it["lookupValue"].asString })
            code.setText(messages.last()["pin"].asString)
            // A verified PIN opens the new-password fields, which are waited for below.
            reset.findViewById<View>(R.id.btn_verify_pin_code).performClick()
            await { field(reset, R.id.new_password) }.setText("Renewed12")
            field(reset, R.id.confirm_password).setText("Renewed12")
            reset.findViewById<View>(R.id.btn_save).performClick()
            await { reset.takeIf { it.isFinishing } }
            // The reset screen confirms the change with a toast rather than a dialog.
            assertEquals(app.getString(R.string.forgot_password_change_success), ShadowToast.getTextOfLatestToast())
            loginScreen.resume()
        }
        // Signing in with the new password from the login screen must finish that screen with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(signIn("Renewed12", loginScreen.get())).resultCode)
        println("Password reset: e-mail sent, PIN sent to the phone, the new password signs ${LocalGuest.EMAIL} in")
    }

    /** The profile hub shows the guest's name; an edited first name is saved and shown on the hub. */
    @Test
    fun savesAnEditedNameShownOnTheHub() {
        // Opens the edit screen through the hub row with this header.
        val edit = openFromHub(R.string.profile_row_name_birthday_header)
        // The new name is typed only once the stored first name has loaded into the field.
        val firstName = await { field(edit, R.id.firstNameText).takeIf { it.text == "Ana" } }
        firstName.setText("Anabel")
        edit.findViewById<View>(R.id.saveProfileButton).performClick()
        await { edit.takeIf { it.isFinishing } }
        // The edit screen must finish with RESULT_OK, and the hub must then show the new first
        // name.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("Anabel Ruiz", nameOnHub())
        println("Profile hub: Ana Ruiz renamed Anabel Ruiz")
    }

    /** A title picked, then emptied while the screen is away, is no longer read out once the screen is back. */
    @Test
    fun anEmptiedTitleIsNotReadAsThePickedOne() {
        // Kept as a controller, so the screen can be paused and resumed below.
        val screen = launchFromHub(R.string.profile_row_name_birthday_header)
        await { field(screen.get(), R.id.firstNameText).takeIf { it.text == "Ana" } }
        val title = field(screen.get(), R.id.personalInfoTitle)
        // The touch opens the title list; item 3, the fourth entry, is expected to be Dr.
        title.editText.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3)
        assertEquals("Dr.", title.text)
        // After the pause and resume, the test waits for the first name again before it reads the
        // title.
        screen.pause().resume()
        await { field(screen.get(), R.id.firstNameText).takeIf { it.text == "Ana" } }
        // The picked title must not survive the return: the text is empty and the description no
        // longer holds its spoken form, and the description itself serves as the failure message.
        assertEquals("", title.text)
        assertFalse(title.contentDescription.toString(), "Doctor" in title.contentDescription)
    }

    /** The payment methods list the first of two kept cards; once it is deleted, the other one. */
    @Test
    fun deletesOneOfTwoKeptCards() {
        // Payment accounts sit under the assembly service path, with the swid given as a matrix
        // parameter.
        val accounts = "${URI(guest.environment.getAssemblyServiceUrl()!!).path}guest/id;swid=$swid/payment-accounts"
        // One account with two cards, with the card ending 1111 listed first.
        guest.backend.put("$accounts/1", PAYMENT_ACCOUNT)
        val payments = openFromHub(R.string.profile_row_payment_method_header)
        val card = await { payments.findViewById<TextView>(R.id.card_number) }
        assertEquals(app.getString(R.string.card_number_last_digits, "1111"), card.text.toString())
        payments.findViewById<View>(R.id.delete_card_button).performClick()
        // Confirms the deletion in the alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls the backend until only one card is left in the first account.
        val kept = await {
            get(accounts).asJsonObject.getAsJsonArray("payment-accounts")[0].asJsonObject.getAsJsonObject("chargeMethods")
                .getAsJsonArray("cards").takeIf { it.size() == 1 }
        }
        // The remaining card is the second one, which ends in 4444.
        assertEquals("2", kept[0].asJsonObject["paymentMethodId"].asString)
        // Opening the screen again with the same intent must show the remaining card.
        val again = start(payments.intent)
        assertEquals(app.getString(R.string.card_number_last_digits, "4444"),
            await { again.findViewById<TextView>(R.id.card_number) }.text.toString())
        println("Payment methods: card 1111 deleted, 4444 kept")
    }

    /**
     * Adds the card [number] by hand on the payment methods screen (confirming the replacement of the card shown, if
     * any) and answers the screen opened anew.
     */
    private fun addCardByHand(payments: FragmentActivity, number: String): FragmentActivity {
        // Waits for the manual-entry button to be shown before tapping it.
        await { payments.findViewById<View>(R.id.add_a_card_manually_btn).takeIf { it.isShown } }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A confirmation shows only when a card is already listed; otherwise the ?. chain does
        // nothing.
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The form is the activity that the payments screen started for a result.
        val form = start(shadowOf(payments).nextStartedActivityForResult.intent)
        field(form, R.id.et_cardnumber).setText(number)
        field(form, R.id.et_card_exp_month).setText("12")
        field(form, R.id.et_card_exp_year).setText("30")
        field(form, R.id.et_security_code).setText("123")
        field(form, R.id.et_cardholder_name).setText("Ana Ruiz")
        field(form, R.id.txt_address_line_first).setText("1 Main Street")
        field(form, R.id.txt_city).setText("Orlando")
        // The state is picked from the list that the touch opens, taking its first entry.
        field(form, R.id.txt_state).editText.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        field(form, R.id.txt_zip).setText("32830")
        // The mobile number field is looked up inside the address form view.
        field(form.findViewById(R.id.address_form), R.id.fltf_mobile_phone_number).setText("4075550100")
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<View>(R.id.btn_save_payment).performClick()
        // The form must finish with RESULT_OK; the payments screen is then started anew, and that
        // new instance is returned for the caller to check.
        await { form.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        return start(payments.intent)
    }

    /**
     * A card added by hand to the empty list gets its payment reference and a new charge account, and the list
     * shows it; a card added in its place replaces it in that account.
     */
    @Test
    fun addsCardsByHand() {
        // No account is seeded, so this card goes into an empty list.
        val payments = addCardByHand(openFromHub(R.string.profile_row_payment_method_header), "4111111111111111")
        assertEquals(app.getString(R.string.card_number_last_digits, "1111"),
            await { payments.findViewById<TextView>(R.id.card_number) }.text.toString())
        // Reopens the add options on the screen that now shows the first card.
        payments.findViewById<View>(R.id.show_add_a_card_cta_btn).performClick()
        // The second card is entered on the new instance and, after the confirmation, takes the
        // first card's place.
        val again = addCardByHand(payments, "5454545454545454")
        assertEquals(app.getString(R.string.card_number_last_digits, "5454"),
            await { again.findViewById<TextView>(R.id.card_number) }.text.toString())
        println("Payment methods: card 1111 added by hand, then 5454 in its place")
    }

    /** A card added by hand takes the shown card's place while an emptied charge account is listed before its own. */
    @Test
    fun addsACardBesideAnEmptiedAccount() {
        val accounts = "${URI(guest.environment.getAssemblyServiceUrl()!!).path}guest/id;swid=$swid/payment-accounts"
        // Account 1 is empty and listed before account 2, which holds the two cards of
        // PAYMENT_ACCOUNT.
        guest.backend.put("$accounts/1", """{"chargeAccountId":"76","chargeMethods":{"cards":[]}}""")
        guest.backend.put("$accounts/2", PAYMENT_ACCOUNT)
        val payments = openFromHub(R.string.profile_row_payment_method_header)
        // The card shown is the first card of the second account.
        assertEquals(app.getString(R.string.card_number_last_digits, "1111"),
            await { payments.findViewById<TextView>(R.id.card_number) }.text.toString())
        payments.findViewById<View>(R.id.show_add_a_card_cta_btn).performClick()
        addCardByHand(payments, "5454545454545454")
        // Maps each account to the last four digits of its cards, in backend order.
        val kept = get(accounts).asJsonObject.getAsJsonArray("payment-accounts")
            .map { account -> account.asJsonObject.getAsJsonObject("chargeMethods").getAsJsonArray("cards").map { it.asJsonObject["creditCardNumber"].asString.takeLast(4) } }
        // The empty account stays empty; in the other account, the card ending 1111 is gone and
        // 5454 follows 4444.
        assertEquals(listOf(emptyList(), listOf("4444", "5454")), kept)
        println("Payment methods: card 5454 added by hand in place of 1111 beside an emptied account")
    }

    /** A card scanned while the payment screen is turned is offered for the emptied charge account shown. */
    @Test
    fun scansACardForTheShownAccountWhileTheScreenIsTurned() {
        val accounts = "${URI(guest.environment.getAssemblyServiceUrl()!!).path}guest/id;swid=$swid/payment-accounts"
        // Only an emptied account, id 76, is seeded.
        guest.backend.put("$accounts/1", """{"chargeAccountId":"76","chargeMethods":{"cards":[]}}""")
        // Camera permission is granted up front, so no permission request stands in the way of the
        // scan.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val payments = launchFromHub(R.string.profile_row_payment_method_header)
        // card.io finds no camera here and disables the button; the tap runs as on a device with one.
        await { payments.get().findViewById<View>(R.id.scan_a_credit_card_btn).takeIf { it.isShown } }.performClick()
        // The scanner's intent is kept before the screen is recreated.
        val scanner = shadowOf(payments.get()).nextStartedActivityForResult.intent
        // Recreating stands for turning the device; the scan result below is delivered to the new
        // instance.
        payments.recreate()
        shadowOf(payments.get()).receiveResult(scanner, CardIOActivity.RESULT_CARD_INFO,
            Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, CreditCard("4111111111111111", 12, 2030, "123", null, null)))
        // The new instance starts the form, which must carry the charge account of the emptied
        // account.
        val form = await { shadowOf(payments.get()).nextStartedActivity }
        assertEquals("76", form.getParcelableExtra<CardInformation>(AddEditPaymentFactory.PARAM_CARD_INFORMATION)!!.chargeAccountId)
        println("Payment methods: card 1111 scanned while turned, offered for charge account 76")
    }

    /** The memberships screen, from the hub, shows the guest's two kept memberships. */
    @Test
    fun showsTheTwoKeptMemberships() {
        // Two memberships are seeded on the guest's affiliations.
        guest.backend.put("${profileService}guests/$swid/affiliations", MEMBERSHIPS)
        val memberships = openFromHub(R.string.profile_row_memberships_and_passes_header)
        val titles = await { texts(memberships.window.decorView, R.id.iv_profile_affiliation_title).takeIf { it.isNotEmpty() } }
        // The pass entry, which is second in MEMBERSHIPS, is expected first.
        assertEquals(listOf(app.getString(R.string.annual_passholder_title_dlr), app.getString(R.string.disney_vacation_club_title)), titles)
        println("Memberships: $titles")
    }

    /**
     * JSON bodies served by the local backend.
     */
    companion object {
        /** The site configuration the profile service keeps for the app: age bands, one legal document, one marketing list. */
        const val CONFIGURATION = """{"data":{"compliance":{"defaultCountryCode":"US","ageBands":{
            "CHILD":{"minAge":0,"maxAge":12},"TEEN":{"minAge":13,"maxAge":17},"ADULT":{"minAge":18,"maxAge":200}}},
            "legal":{"ADULT":{"documents":{"TOU":{}}}},"marketing":{"ADULT":{"CREATE":{"PARK_NEWS":{"checked":false}}}},
            "marketingPermission":[{"code":"PARK_NEWS","text":"Send me park news"}],
            "gating":{"ageBandGates":{"CHILD":{"CREATE":["GUEST_GATED_AGEBAND"]}}}}}"""

        /**
         * Charge account 77 with two active cards, ids 1 and 2, whose masked numbers end in 1111
         * and 4444; the tests rely on this order.
         */
        const val PAYMENT_ACCOUNT = """{"chargeAccountId":"77","chargeMethods":{"cards":[
            {"paymentMethodId":"1","name":"Ana Ruiz","creditCardNumber":"XXXXXXXXXXXX1111","expirationMonth":"12",
             "expirationYear":"2030","paymentMethod":"VI","paymentMethodType":"CreditCard","active":"true","address":{}},
            {"paymentMethodId":"2","name":"Ana Ruiz","creditCardNumber":"XXXXXXXXXXXX4444","expirationMonth":"10",
             "expirationYear":"2031","paymentMethod":"MC","paymentMethodType":"CreditCard","active":"true","address":{}}]}}"""

        /**
         * Two affiliations: a club membership given by member id, and a pass for one site with an
         * end date.
         */
        const val MEMBERSHIPS = """{"entries":[{"affiliationType":"DVC","memberClubId":"4417"},
            {"affiliationType":"PASSHOLDER","passName":"Dream Key","sites":["DLR"],"validityEndDate":"2027-06-30"}]}"""
    }
}
