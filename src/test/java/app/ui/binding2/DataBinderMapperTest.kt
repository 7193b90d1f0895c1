package app.ui.binding2

import android.view.LayoutInflater
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.notification2.ViewBinder
import app.rx.transform.LocalizationManager
import com.evtetec.play.R
import com.evtetec.play.api.database.playfile.model.Playfile
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperTest {

    /**
     * DataBindingUtil finds the playfile screen's binding through the app's mapper chain, and the
     * header layout it includes gets its own binding, bound from the playfile set on the screen's.
     */
    @Test
    fun inflatedLayoutGetsItsBindingAndItsIncludedHeaderIsBound() {
        val viewBinder = ViewBinder(LocalizationManager(FirebaseDatabase.getInstance()))
        val component = DataBindingComponent { viewBinder }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()),
            R.layout.fragment_playfile_detail, null, false, component)

        assertTrue(binding is PlayfileDetailBinding)
        val header = (binding as PlayfileDetailBinding).headerBinding
        assertTrue(header is PlayfileCardItemBinding)
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))

        // BR id 98 = playfile
        binding.setVariable(98, Playfile(uid = "p1", name = "Captain Ada"))
        binding.executePendingBindings()
        assertEquals("Captain Ada", header.titleText.text.toString())
    }
}
