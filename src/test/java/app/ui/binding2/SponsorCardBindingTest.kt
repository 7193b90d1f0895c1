package app.ui.binding2

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingComponent
import org.robolectric.RuntimeEnvironment
import app.challenges.model.TrophySection
import app.notification2.ViewBinder
import app.rx.transform.LocalizationManager
import com.evtetec.play.R
import com.evtetec.play.api.database.gameboard.model.Sponsor
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SponsorCardBindingTest {

    private val database = FirebaseDatabase.getInstance()

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        database.reference.child("localization").removeValue()
    }

    /** The trivia header card binds a section through the component's ViewBinder, as the card list does. */
    @Test
    fun bindsSectionTextsSponsorAndLocalizedRemoteText() {
        database.reference.child("localization/en-US/gamecardSponsorPresentedBy").setValue("Presented by")
        val viewBinder = ViewBinder(LocalizationManager(database))
        val component = DataBindingComponent { viewBinder }
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.item_playable_trivia_header, null)
        val binding = SponsorCardBinding(component, view)

        val disposables = CompositeDisposable()
        // BR ids: 67 = section, 34 = viewModel
        binding.setVariable(67, TrophySection(headerText = "Castle trivia", description = "Five questions",
            sponsor = Sponsor(name = "Sponsor Co"), actionContext = disposables))
        binding.setVariable(34, disposables)
        binding.executePendingBindings()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Castle trivia", binding.headerView.text.toString())
        assertEquals("Sponsor Co", binding.sponsorNameView.text.toString())
        assertEquals(View.VISIBLE, binding.sponsorLayout.visibility)
        assertEquals("Presented by", binding.presentedByView.text.toString())

        // A section without sponsor or description collapses both rows.
        binding.setVariable(67, TrophySection(headerText = "Castle trivia"))
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.sponsorLayout.visibility)
        assertEquals(View.GONE, binding.contentLayout.visibility)
        disposables.dispose()
    }
}
