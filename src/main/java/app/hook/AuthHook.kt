/*
 * Connects data loading and tracking to the auth manager's state stream. start() launches a
 * coroutine in a scope built from the injected dispatcher and passes the auth state source a
 * handler that matches each Choice. SecondOption runs loadAndStartTracking(), ThirdOption runs
 * stopTrackingOnLogout(), and any other value is ignored. loadAndStartTracking() reads the swid
 * once and starts Braze tracking with it. It then builds three chains, for game details, questions
 * and stats, each with its own Breadcrumb and Ref holder, and finally starts location-region
 * tracking.
 */
package app.hook

import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import app.auth.AuthManager
import app.braze.BrazeSettingsManager
import app.game.GameManager
import app.game.StatsManager
import app.host.LocationRegionsManager
import app.model.Choice
import app.question.QuestionManager
import app.result.Breadcrumb
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import p9.e_2
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

class AuthHook @JvmOverloads constructor(
    private val authManager: AuthManager,
    private val gameDetailManager: GameManager,
    private val questionManager: QuestionManager,
    private val statsManager: StatsManager,
    private val brazeSettingsManager: BrazeSettingsManager,
    private val locationRegionsManager: LocationRegionsManager,
    dispatcher: CoroutineDispatcher = Dispatchers.b()
) {
    /**
     * start() launches its coroutine in this scope, so that coroutine's context comes from the
     * dispatcher given to the constructor.
     */
    private val scope = CoroutineScope(dispatcher)

    /**
     * A repeated SecondOption runs this again: both trackers get startTracking once more, and
     * three more chains are built beside any still open.
     */
    private fun loadAndStartTracking() {
        val swid = authManager.swid
        brazeSettingsManager.startTracking(swid)

        // Each subscription disposes itself as soon as its first value arrives.
        val gameDetailDisposable = Ref.ObjectRef<Disposable?>()
        val gameDetailBreadcrumb = Breadcrumb()
        // The holder stays empty while this chain is built and is filled only when the call
        // returns, so a value delivered during the call finds null and skips dispose().
        gameDetailDisposable.element = gameDetailManager.getGameDetails(swid)
            .o(BreadcrumbErrorMapper(gameDetailBreadcrumb))
            .p(
                DisposableHolderConsumer(gameDetailDisposable),
                Functions.d,
                Functions.b,
                RequestMax.INSTANCE
            )

        val questionDisposable = Ref.ObjectRef<Disposable?>()
        val questionBreadcrumb = Breadcrumb()
        questionDisposable.element = questionManager.getQuestions(swid)
            .o(PageErrorMapper(questionBreadcrumb))
            .p(
                PageDisposableConsumer(questionDisposable),
                Functions.d,
                Functions.b,
                RequestMax.INSTANCE
            )

        val statsDisposable = Ref.ObjectRef<Disposable?>()
        val statsBreadcrumb = Breadcrumb()
        statsDisposable.element = statsManager.getStats(swid)
            .o(DetailErrorMapper(statsBreadcrumb))
            .p(
                StatsDisposableConsumer(statsDisposable),
                Functions.d,
                Functions.b,
                RequestMax.INSTANCE
            )

        locationRegionsManager.startTracking()
    }

    private fun stopTrackingOnLogout() {
        brazeSettingsManager.stopTracking()
        locationRegionsManager.stopTracking()
    }

    /**
     * Each call launches one more coroutine with its own handler object.
     */
    fun start() {
        scope.launch {
            authManager.authState.a(object : e_2<Choice> {
                override suspend fun b(state: Choice) {
                    when (state) {
                        Choice.SecondOption -> {
                            loadAndStartTracking()
                        }
                        Choice.ThirdOption -> {
                            stopTrackingOnLogout()
                        }
                        else -> { /* ignore other states */ }
                    }
                }
            })
        }
    }
}
