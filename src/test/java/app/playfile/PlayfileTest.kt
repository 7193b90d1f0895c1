package app.playfile

import about.AboutFragment
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemBaseBinding
import app.ui.binding2.ListBaseBinding
import app.ui.binding2.PlayfileBinding
import app.ui.binding2.PlayfileEditBinding
import app.ui.binding2.PlayfileTagEditBinding
import com.evtetec.play.R
import com.evtetec.play.ui.playfile.PlayfileAvatarActivity
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PlayfileTest {

    private val database by lazy { FirebaseDatabase.getInstance() }
    private val guest by lazy { database.reference.child("playfile/play-anonymous-guest") }

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        guest.setValue(mapOf("name" to "Player1", "avatarId" to "castle"))
        database.reference.child("playfile/other").setValue(mapOf("name" to "Goofy"))
        database.reference.child("avatar/castle").setValue(mapOf("name" to "Castle", "url" to "castle.png"))
        database.reference.child("avatar/ship").setValue(mapOf("name" to "Ship", "url" to "ship.png"))
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        database.reference.child("playfile").removeValue()
        database.reference.child("avatar").removeValue()
        database.reference.child("localization").removeValue()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Job 22: a new tag is saved after its availability check, a tag another guest has is refused;
     * the avatar row opens the picker; the About card shows version and build.
     */
    @Test
    fun tagEditChecksAvailabilityBeforeSavingAndAboutShowsVersion() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PlayfileFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val list = DataBindingUtil.getBinding<ListBaseBinding>(fragment.requireView())!!.listView
        val tag = DataBindingUtil.getBinding<PlayfileTagEditBinding>(list.findViewHolderForAdapterPosition(1)!!.itemView)!!.editText
        assertEquals("Player1", tag.text.toString())

        tag.setText("Goofy")
        tag.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Player1", readName())

        tag.setText("Minnie")
        tag.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        assertEquals("Minnie", readName())
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.progress_synchronizing).visibility)

        DataBindingUtil.getBinding<PlayfileEditBinding>(list.findViewHolderForAdapterPosition(0)!!.itemView)!!.avatarView.performClick()
        assertEquals(PlayfileAvatarActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        database.reference.child("localization/en-US").setValue(mapOf("playfileAboutVersion" to "Version", "playfileAboutBuild" to "Build"))
        val about = AboutFragment()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, about).commitNow()
        idle()
        val info = host.packageManager.getPackageInfo(host.packageName, 0)
        assertEquals("Version: ${info.versionName.orEmpty()}Build: ${info.longVersionCode}",
            DataBindingUtil.getBinding<PlayfileBinding>(about.requireView())!!.itemsText.text.toString())
    }

    /** Job 22: the picker marks the playfile's avatar; picking another saves it and closes the picker. */
    @Test
    fun avatarPickerMarksTheCurrentAvatarAndSavesThePickedOne() {
        val picker = Robolectric.buildActivity(PlayfileAvatarActivity::class.java).setup().get()
        idle()
        val grid = picker.findViewById<RecyclerView>(R.id.avatars)
        val rows = (0 until grid.adapter!!.itemCount).map { DataBindingUtil.getBinding<ItemBaseBinding>(grid.findViewHolderForAdapterPosition(it)!!.itemView)!! }
        assertEquals(listOf("Castle" to true, "Ship" to false), rows.map { it.labelView.text.toString() to (it.iconView.background != null) })

        rows[1].root.performClick()
        idle()
        assertEquals("ship", guest.child("avatarId").get().result.value)
        assertTrue(picker.isFinishing)
    }

    private fun readName() = guest.child("name").get().result.value
}
