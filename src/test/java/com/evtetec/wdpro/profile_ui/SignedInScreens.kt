package com.evtetec.wdpro.profile_ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.play.ui.authentication.LocalGuest
import com.evtetec.play.ui.authentication.PlayLoginActivity
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.URLEncoder
import java.time.Duration

/** The tests' guest, registered at the local backend, who signs in and opens the profile screens as she would. */
abstract class SignedInScreens {

    val app: Application = RuntimeEnvironment.getApplication()
    val guest = LocalGuest(app)
    val entries = (app as ProfileUIComponentProvider).profileUiComponent.profileConfiguration.profileNavEntriesBuilderProvider
    val swid: String = URLEncoder.encode(guest.registration["swid"].asString, "UTF-8")

    @After
    fun stopBackend() = guest.backend.stop()

    fun signIn(password: String, login: Activity = start(PlayLoginActivity.newIntent(app))): Activity {
        sendSignIn(login, password)
        return await { login.takeIf { it.isFinishing } }
    }

    fun openHub() = start(entries.getNavigationEntryForProfileLanding(app, null).build().target)

    /** The guest's name as the profile hub shows it, once loaded. */
    fun nameOnHub() = openHub().let { hub -> await { hub.findViewById<TextView>(R.id.iv_profile_landing_row_profile_name) }.text.toString() }

    /** Signs the guest in, runs [signedIn], opens the profile hub from its navigation entry and taps the row titled [row]. */
    fun openFromHub(row: Int, signedIn: () -> Unit = {}): FragmentActivity = launchFromHub(row, signedIn).get()

    /** As [openFromHub], answering the screen's controller. */
    fun launchFromHub(row: Int, signedIn: () -> Unit = {}): ActivityController<FragmentActivity> {
        signIn(LocalGuest.PASSWORD)
        signedIn()
        val hub = openHub()
        val rows = hub.findViewById<RecyclerView>(R.id.rv_profile_ui_landing)
        val title = app.getString(row)
        await {
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { title in texts(it) }
                .also { if (it == null) rows.scrollToPosition(rows.adapter!!.itemCount - 1) }
        }.performClick()
        return launch(shadowOf(hub).nextStartedActivity)
    }
}

/** Runs the main looper on, 50 ms at a time, until [check] answers, for the screens that wait on the backend (about five seconds). */
fun <T> await(check: () -> T?): T {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        check()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("not reached")
}

/** Starts the screen the intent names, as the system would. */
fun start(intent: Intent): FragmentActivity = launch(intent).get()

/** Starts the screen the intent names, as the system would, and answers its controller. */
fun launch(intent: Intent): ActivityController<FragmentActivity> {
    @Suppress("UNCHECKED_CAST")
    val screen = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    return Robolectric.buildActivity(screen, intent).setup().also { shadowOf(Looper.getMainLooper()).idle() }
}

fun field(screen: Activity, id: Int) = field(screen.window.decorView, id)

/** The field [id] under [view]. */
fun field(view: View, id: Int) = view.findViewById<AbstractFloatLabelTextField>(id)

/** The views of [type] under [view] that carry [id] (all of them with 0), in the screen's order. */
fun <T : View> views(view: View, type: Class<T>, id: Int = 0): List<T> = when {
    view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type, id) }
    type.isInstance(view) && (id == 0 || view.id == id) -> listOf(type.cast(view)!!)
    else -> emptyList()
}

/** The texts of the views under [view] that carry [id] (all of its text views with 0). */
fun texts(view: View, id: Int = 0): List<String> = views(view, TextView::class.java, id).map { it.text.toString() }

/** Fills the sign-in form of [login] with the guest's e-mail and [password], and sends it. */
fun sendSignIn(login: Activity, password: String) {
    field(login, R.id.txt_username).setText(LocalGuest.EMAIL)
    field(login, R.id.txt_password).setText(password)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    login.findViewById<View>(R.id.btn_login).performClick()
}
