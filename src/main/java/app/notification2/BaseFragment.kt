package app.notification2

import android.content.Context
import androidx.fragment.app.Fragment
import app.rx.transform.LocalizationManager
import app.tracking.AnalyticsTracker
import app.ui.UiConfig
import applifecycle.LifecycleTracker
import auth.AuthManager
import com.evtetec.play.api.database.player.model.Player
import com.evtetec.play.ui.di.PlayUiComponentProvider
import home.HomeHost
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import progress.FirebaseAppRegistry
import theme.ThemeManager

/**
 * The base of the app's fragments: injected on attach with the session, texts, analytics and
 * display settings, and holding the subscriptions of one start-to-stop span.
 */
abstract class BaseFragment : Fragment(), ActionOwner {

    // From lifecycleTracker to firebaseAppRegistry: what DaggerAppComponent's fragment injects set
    // besides the tracker and session.
    @Inject
    lateinit var lifecycleTracker: LifecycleTracker

    @Inject
    lateinit var themeManager: ThemeManager

    @Inject
    lateinit var homeHost: HomeHost

    @Inject
    lateinit var localizer: LocalizationManager

    @Inject
    lateinit var firebaseAppRegistry: FirebaseAppRegistry

    @Inject
    lateinit var uiConfig: UiConfig

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var tracker: AnalyticsTracker

    /**
     * Non-null only between onStart and onStop, like DisposableActivity's disposables.
     */
    private var disposables: CompositeDisposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as? PlayUiComponentProvider)?.component?.inject(this)
    }

    override fun onStart() {
        super.onStart()
        disposables = CompositeDisposable()
        getTrackingPath()?.let { tracker.trackState(it) }
    }

    override fun onStop() {
        super.onStop()
        disposables?.dispose()
        disposables = null
    }

    fun actionContext(): CompositeDisposable? = disposables

    fun analyticsTracker(): AnalyticsTracker = tracker

    /** The analytics state a start of this screen reports; none by default. */
    open fun getTrackingPath(): String? = null

    override fun getDisposables(): CompositeDisposable? = disposables

    override fun getAccount(): AuthManager = authManager

    /** The guest's own player: the program manages no other. */
    override fun getSelectedPlayer(): Player = Player(authManager.getSwid(), loggedInUser = authManager.isSignedIn(), selected = true)

    override fun getStringProvider(): LocalizationManager = localizationManager
}
