/*
 * Lists the user's achievements for issuance. onCreate inflates the layout and attaches the
 * adapter and a divider decoration, then onStart loads the achievements for the session's user id
 * into that adapter. When showIssuanceConfirmation is called for an achievement, four localized
 * dialog texts are read and handed to a confirmation consumer. Both streams are added to the base
 * activity's disposables and start only when that container is not null. Failures are rethrown
 * together with a breadcrumb captured when the request was made.
 */
package com.evtetec.play.ui.achievement

import app.achievement.ui.BreadcrumbErrorMapper
import achievementcase.ConfirmationConsumer
import adapter.AchievementIssuanceAdapter
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.notification2.BaseActivity
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.ui.R
import app.ui.binding2.RecyclerItemBinding
import decoration.ItemDividerDecoration
import com.evtetec.play.ui.di.PlayUiComponentProvider
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import javax.inject.Inject
import app.achievement.AchievementManager
import auth.AuthManager
import org.reactivestreams.Publisher
import app.result.BreadcrumbException
import app.result.ErrorReporter
import app.util2.computationToMainObservable
import app.achievement.viewtype.AchievementItem

class AchievementIssuanceActivity : BaseActivity(), AchievementIssuanceAdapter.ItemHandler {

    /**
     * Created in onCreate; onStart replaces its items, which relies on onCreate having run first.
     */
    private lateinit var adapter: AchievementIssuanceAdapter

    /**
     * Assigned in onCreate and given its view model in onStart.
     */
    private lateinit var binding: RecyclerItemBinding

    @Inject
    lateinit var achievementManager: AchievementManager

    @Inject
    lateinit var session: AuthManager

    private var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = (application as PlayUiComponentProvider).component
        component.inject(this)

        val inflater = LayoutInflater.from(this)

        // Inflated without a parent and then set as the content view, so the binding owns the
        // activity's root view.
        val localBinding = DataBindingUtil.inflate<RecyclerItemBinding>(
            inflater,
            R.layout.activity_achievement_issuance,
            null,
            false
        )
        setContentView(localBinding.root)
        binding = localBinding
        adapter = AchievementIssuanceAdapter(this)

        findViewById<RecyclerView>(R.id.recyclerView2).adapter = adapter

        // Add the divider
        val dividerDrawable = getDrawable(R.drawable.ds_divider_local_options)
        // Without the drawable, no divider is added.
        if (dividerDrawable != null) {
            // If building the decoration fails, the error is reported and the list still shows,
            // only without dividers.
            try {
                val dividerItemDecoration = ItemDividerDecoration(
                    dividerDrawable,
                    2,
                    resources.getDimensionPixelSize(R.dimen.achievement_details_divider_padding)
                )
                val root = findViewById<RecyclerView>(R.id.recyclerView2)
                root.addItemDecoration(dividerItemDecoration)
            } catch (error: Exception) {
                ErrorReporter.reportError("AchievementIssuanceActivity", "Error while creating ItemDividerDecoration", error)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Nothing loads when the base activity's disposables are null.
        disposables?.let { context ->
            val breadcrumb = BreadcrumbException()
            // Runs on every start, so the list reloads each time the activity returns to the
            // foreground.
            context.add(
                achievementManager.getAchievements(session.getUserId())
                    .onErrorResumeNext(IssuanceErrorMapper(breadcrumb))
                    .subscribe { achievementsResult ->
                        if (achievementsResult.successFlag && achievementsResult.resultValue != null) {
                            // Only a successful result with a value replaces the items; a failed
                            // result leaves the previous list in place.
                            achievementsResult.resultValue?.let { achievements ->
                                adapter.items = achievements.map { achievement ->
                                    AchievementItem(achievement, 1302, actionContext = disposables)
                                }
                            }
                        }
                    }
            )
        }

        // Set on each start, after the load has been queued.
        binding.setViewModel(disposables)
    }

    override fun showIssuanceConfirmation(achievement: Achievement) {
        // get strings associated with dialog
        val context = disposables
        // Without disposables, no confirmation dialog is shown.
        if (context != null) {
            val breadcrumb = BreadcrumbException()
            // The texts go to ConfirmationConsumer together with this activity and the selected
            // achievement; an error is rethrown with the breadcrumb and the consumer is not
            // called.
            context.add(
                localizationManager.readTexts(
                    "trophyIssuanceConfirmationDialogTitle",
                    "trophyIssuanceConfirmationDialogText",
                    "trophyIssuanceConfirmationDialogOkButton",
                    "trophyIssuanceConfirmationDialogCancelButton"
                )
                    .computationToMainObservable()
                    .onErrorResumeNext(BreadcrumbErrorMapper<Nothing, Nothing>(breadcrumb))
                    .subscribe(ConfirmationConsumer(this, this, achievement))
            )
        }
    }

    // Inner Classes

    private class IssuanceErrorMapper<T>(private val breadcrumb: BreadcrumbException) :
        Function<Throwable, Publisher<T>> {

        override fun apply(throwable: Throwable): Publisher<T> {
            // Never resumes the stream: the original error is rethrown combined with the
            // breadcrumb.
            throw CompositeException(throwable, breadcrumb)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
