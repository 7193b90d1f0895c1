/*
 * Checks the expansion download screen against a real ExpansionDownloaderService. The created
 * service is registered as the target of bindService, the screen connects to it, and pressing
 * resume reaches a licence check whose refusal the screen then shows.
 */
package com.evtetec.play.ui.expansion

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evtetec.play.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExpansionDownloadActivityTest {

    /** The screen binds the download service; resuming meets the licence check, which the server refuses. */
    @Test
    fun resumingShowsTheRefusedLicence() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(ExpansionDownloaderService::class.java).create().get()
        // Robolectric binds nothing by itself, so bindService for this component is handed the
        // binder that the created service returns.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ExpansionDownloaderService::class.java), service.onBind(Intent()))

        val activity = Robolectric.buildActivity(ExpansionDownloadActivity::class.java).setup().get()
        // Idling delivers the service connection before resume is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.expansion_resume).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.state_failed_unlicensed),
            activity.findViewById<TextView>(R.id.expansion_message).text.toString())
        // After the refusal the progress bar is hidden and resume stays visible.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.expansion_progress).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.expansion_resume).visibility)
    }
}
