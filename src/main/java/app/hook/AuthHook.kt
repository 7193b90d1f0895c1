package app.hook

import A7.i_2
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
import t7.c_2
import x7.a_2

class AuthHook @JvmOverloads constructor(
    private val authManager: AuthManager,
    private val gameDetailManager: GameManager,
    private val questionManager: QuestionManager,
    private val statsManager: StatsManager,
    private val brazeSettingsManager: BrazeSettingsManager,
    private val locationRegionsManager: LocationRegionsManager,
    dispatcher: CoroutineDispatcher = Dispatchers.b()
) {
    private val scope = CoroutineScope(dispatcher)

    /**
     * Runs on each SecondOption state. Starts Braze tracking, subscribes the three fetches, then
     * starts location tracking.
     */
    private fun loadAndStartTracking() {
        val swid = authManager.swid
        brazeSettingsManager.startTracking(swid)

        // Each subscription disposes itself as soon as its first value arrives.
        val gameDetailDisposable = Ref.ObjectRef<c_2?>()
        val gameDetailBreadcrumb = Breadcrumb()
        // The holder is assigned only after p(...) returns, so a value delivered during
        // subscription sees null.
        gameDetailDisposable.element = gameDetailManager.getGameDetails(swid)
            .o(BreadcrumbErrorMapper(gameDetailBreadcrumb))
            .p(
                DisposableHolderConsumer(gameDetailDisposable),
                a_2.d,
                a_2.b,
                i_2.INSTANCE
            )

        val questionDisposable = Ref.ObjectRef<c_2?>()
        val questionBreadcrumb = Breadcrumb()
        questionDisposable.element = questionManager.getQuestions(swid)
            .o(PageErrorMapper(questionBreadcrumb))
            .p(
                PageDisposableConsumer(questionDisposable),
                a_2.d,
                a_2.b,
                i_2.INSTANCE
            )

        val statsDisposable = Ref.ObjectRef<c_2?>()
        val statsBreadcrumb = Breadcrumb()
        statsDisposable.element = statsManager.getStats(swid)
            .o(DetailErrorMapper(statsBreadcrumb))
            .p(
                StatsDisposableConsumer(statsDisposable),
                a_2.d,
                a_2.b,
                i_2.INSTANCE
            )

        // Location tracking starts only after all three subscriptions are made.
        locationRegionsManager.startTracking()
    }

    private fun stopTrackingOnLogout() {
        brazeSettingsManager.stopTracking()
        locationRegionsManager.stopTracking()
    }

    fun start() {
        // Each start() call launches another coroutine on scope.
        scope.launch {
            authManager.authState.a(object : e_2<Choice> {
                override suspend fun b(state: Choice) {
                    when (state) {
                        Choice.SecondOption -> {
                            loadAndStartTracking()
                        }
                        // Only the two trackers stop here; the fetch subscriptions are left to
                        // their consumers.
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
