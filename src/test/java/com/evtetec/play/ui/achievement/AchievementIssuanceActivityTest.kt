/*
 * This Robolectric test seeds one location under a resort, one achievement at it, and the label
 * for the confirmation's OK button. It then opens the issuance screen, taps a row's award button
 * and confirms the dialog. Finally it checks that the award was written under
 * play-anonymous-guest, the session the start signs in.
 */
package com.evtetec.play.ui.achievement

import android.app.AlertDialog
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.play.R
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AchievementIssuanceActivityTest {

    @After
    fun tearDown() {
        FirebaseApp.getInstance().delete()
    }

    /** A tap on an achievement asks for confirmation; confirmed, it is issued to the session the start signed in. */
    @Test
    fun aConfirmedTapIssuesTheAchievement() {
        val database = FirebaseDatabase.getInstance()
        // The locations as the Application reads them at its start.
        database.reference.child("location").setValue(mapOf("wdw" to mapOf("type" to "Resort", "name" to "World Resort"),
            "special" to mapOf("type" to "Special", "name" to "Special", "parent" to "wdw")))
        database.reference.child("achievementCommon/ride1").setValue(mapOf("title" to "Ride", "type" to "rideCount", "visibility" to "visible"))
        database.reference.child("achievementDefinition/special/ride1").setValue(mapOf("imageName" to "ride"))
        // The dialog's positive button takes its text from this en-US localization key, and the
        // assertion on the button label checks that it does.
        database.reference.child("localization/en-US/trophyIssuanceConfirmationDialogOkButton").setValue("Issue")

        val screen = Robolectric.buildActivity(AchievementIssuanceActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView2)
        // The rows load off the main thread, so the test waits for the first one before clicking.
        idleUntil { list.childCount > 0 }
        // The row's award button (item_achievement_issuance's third view).
        (list.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val confirmation = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Issue", confirmation.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        confirmation.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the main-looper work that follows the confirmation before the database is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The award is stored at achievementAwarded, then the guest, then the location id, then
        // the achievement id.
        assertTrue(database.reference.child("achievementAwarded/play-anonymous-guest/special/ride1").get().result.exists())
    }
}
