package app.notification2

import android.os.Bundle
import app.base.BaseComponentActivity
import app.rx.transform.LocalizationManager
import app.tracking.AnalyticsTracker
import com.evtetec.play.ui.di.PlayUiComponentProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import shard.firebase.ConfigManager

public abstract class DisposableActivity : BaseComponentActivity() {

    @Inject
    lateinit var localizationManager: LocalizationManager

    @Inject
    lateinit var configManager: ConfigManager

    /**
     * Non-null only between onStart and onStop. Callers use ?. and skip work while stopped.
     */
    var disposables: CompositeDisposable? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as PlayUiComponentProvider).component.inject(this)
    }

    override fun onStart() {
        super.onStart()

        // A new composite is made on each start because a disposed CompositeDisposable immediately
        // disposes anything added later.
        disposables = CompositeDisposable()
    }

    override fun onStop() {
        super.onStop()

        disposables?.dispose()
        disposables = null
    }

}

/**
 * The base of the app's screens that track analytics: the tracker is set by the screen's inject.
 */
public abstract class BaseActivity : DisposableActivity() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    fun getAnalytics(): AnalyticsTracker = analyticsTracker
}
