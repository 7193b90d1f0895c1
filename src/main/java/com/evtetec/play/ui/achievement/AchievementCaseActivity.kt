/*
 * Hosts the achievement case screen. On a fresh start it adds the case fragment to the container
 * and passes along the intent extras. It then opens a detail view for the requested achievement,
 * either at once or after the enter animation ends, depending on the "animation" extra. A detail
 * is added on top of the same container only after the achievement's theme has been fetched. The
 * single disposable field holds that fetch, so starting a new fetch or stopping the activity
 * cancels the old one. Back presses go to a top fragment that handles them, the issuance bottom
 * sheet is built once and reused, and the store chooser callback launches or deep-links into the
 * chosen app.
 */
package com.evtetec.play.ui.achievement

import ui.achievementcase.AchievementCaseFragment
import ui.achievementcase.AchievementCaseResortFragment
import achievementcase.AchievementDetailFragment
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.notification2.BaseActivity
import base.CaseRefreshListener
import app.notification2.TouchHostFragment
import app.playfile.StoreChooserDialog
import android.net.Uri
import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.theme.model.AchievementTheme
import com.evtetec.play.ui.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding2.TrophyAccessBaseBinding
import com.evtetec.play.ui.di.PlayUiComponentProvider
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import javax.inject.Inject
import app.util2.LocationLookup
import app.achievement.AchievementManager
import org.reactivestreams.Publisher
import app.result.BreadcrumbException

class AchievementCaseActivity : BaseActivity(), TouchHostFragment.Listener,
    AchievementCaseResortFragment.Listener, AchievementDetailFragment.Listener,
    View.OnClickListener, CaseRefreshListener, StoreChooserDialog.OnStoreSelectedListener {

    @Inject
    lateinit var achievementManager: AchievementManager

    /**
     * Read once from the launching intent on first access, and null when the extra is absent; the
     * same lazy pattern holds for the other string extras below.
     */
    private val tabIdArg: String? by lazy { intent.getStringExtra("tabId") }

    private val sectionIdArg: String? by lazy { intent.getStringExtra("sectionId") }

    private val achievementIdArg: String? by lazy { intent.getStringExtra("achievementId") }

    private val achievementLocationIdArg: String? by lazy { intent.getStringExtra("achievementLocationId") }

    private val isFromArg: String? by lazy { intent.getStringExtra("isFrom") }

    /**
     * Decides whether the detail opens in onCreate or waits for onEnterAnimationComplete,
     * defaulting to false when the extra is missing.
     */
    private val animationArg: Boolean by lazy {
        intent.getBooleanExtra(
            "animation",
            false
        )
    }

    /**
     * Holds the current theme fetch; it starts empty so the first dispose call in
     * showAchievementDetail has nothing to cancel.
     */
    private var disposable: Disposable = Disposables.empty()

    /**
     * Stays null until the first onAchievementsUpdated builds it, and is reused afterwards.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_achievement_case)

        // Injection must come before openAchievementFromIntent below, because
        // showAchievementDetail reads achievementManager.
        val component = (application as PlayUiComponentProvider).component
        component.inject(this)

        // Only on a fresh start: after recreation the fragment manager restores its fragments
        // itself, so adding again would duplicate the case fragment.
        if (null == savedInstanceState) {
            val transaction = supportFragmentManager.beginTransaction()
            val caseFragment = AchievementCaseFragment()
            caseFragment.arguments = Bundle().apply {
                putString("tabId", tabIdArg)
                putString("sectionId", sectionIdArg)
                putString("achievementId", achievementIdArg)
                putString("achievementLocationId", achievementLocationIdArg)
                putString("isFrom", isFromArg)
            }
            transaction.add(
                R.id.fragmentContainer,
                caseFragment,
                AchievementCaseFragment.TAG
            )
            // Once state is saved a plain commit throws, so the transaction is committed allowing
            // state loss instead.
            if (supportFragmentManager.isStateSaved) {
                transaction.commitAllowingStateLoss()
            } else {
                transaction.commit()
            }

            // Open the requested achievement right away unless the enter animation is running
            if (!animationArg) {
                openAchievementFromIntent()
            }
        }
    }

    private fun openAchievementFromIntent() {
        val achievementId = achievementIdArg
        val achievementLocationId = achievementLocationIdArg
        // Both ids are required; if either is null, empty or blank, no detail is opened.
        if (achievementId.isNullOrBlank() || achievementLocationId.isNullOrBlank()) {
            return
        }

        showAchievementDetail(achievementId, achievementLocationId, isFromArg)
    }

    override fun onStop() {
        super.onStop()
        // Cancels a theme fetch still in flight, so its fragment transaction does not run while
        // the activity is stopped.
        disposable.dispose()
    }

    /**
     * Asks the first attached case fragment to load if needed, and does nothing when none is
     * attached.
     */
    override fun refreshCaseFragment() {
        (this.supportFragmentManager.fragments.filterIsInstance<AchievementCaseFragment>()
            .firstOrNull())?.also { fragment -> fragment.loadIfNeeded() }
    }

    // BaseActivity Overrides

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()

        // Once the animation has completed, open the achievement requested by the intent
        if (animationArg) {
            openAchievementFromIntent()
        }
    }

    // TouchHostFragment.Listener Methods

    override fun setFragmentAccessibility(isAccessible: Boolean) {
        (supportFragmentManager.findFragmentByTag(AchievementCaseFragment.TAG)
            ?.view as? ViewGroup)
            ?.importantForAccessibility = (if (isAccessible) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
    }

    // AchievementDetailFragment.Listener Methods

    override fun removeDetailFragment() {
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer))?.also { fragment ->
            val transaction = supportFragmentManager.beginTransaction()
            // findFragmentById returns the fragment most recently added to the container, so a
            // detail added on top is removed first; with no detail present, the case fragment
            // itself is removed.
            transaction.remove(fragment)
            if (supportFragmentManager.isStateSaved) {
                transaction.commitAllowingStateLoss()
            } else {
                transaction.commit()
            }
        }
    }

    // AchievementCaseResortFragment.Listener Methods

    override fun onAchievementSelected(achievement: Achievement) {
        val title = achievement.title
        val location = LocationLookup.findLocation(achievement.locationId)
        // Only the two resorts have a short code
        val resortCode = when (location?.let { LocationLookup.findResort(it) }?.id) {
            "disneylandResort" -> "dlr"
            "waltDisneyWorld" -> "wdw"
            else -> null
        }
        // For example, a location whose resort id is disneylandResort gives dlr, uppercased to
        // DLR, so the suffix is -DLR; any other or unknown location gives an empty suffix.
        val locationCode = resortCode?.uppercase()
        val locationSuffix = if (locationCode == null) "" else "-$locationCode"
        // Tracks the title plus suffix, formatted into the status-detail string, before the detail
        // is requested.
        getAnalytics().trackAction(
            "Achievement_Detail", mapOf(
                "link.category" to "TrophyCase",
                "s.list1" to getString(R.string.title_achievement_status_detail, title + locationSuffix)
            ), null
        )
        // Uses the fixed isFrom value Trophycase rather than the one from the intent.
        showAchievementDetail(achievement.id, achievement.locationId, "Trophycase")
    }

    // BaseActivity Overrides

    override fun onBackPressed() {
        // The topmost fragment in the container decides: a TouchHostFragment handles back itself
        // and the activity is not finished.
        val detailsFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (detailsFragment is TouchHostFragment) {
            detailsFragment.handleBackPress()
        } else {
            super.onBackPressed()
            // Reads the extra directly instead of animationArg, and swaps the exit transition only
            // when the activity was launched with the animation flag.
            if (intent.getBooleanExtra("animation", false)) {
                overridePendingTransition(R.anim.appear, R.anim.disappear)
            }
        }
    }

    // View.OnClickListener Methods

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.fullExperienceButton -> {
                // Opens the issuance list and closes the sheet that offered it.
                startActivity(Intent(this, AchievementIssuanceActivity::class.java))
                bottomSheetDialog?.dismiss()
            }
            R.id.noThanksButton -> {
                bottomSheetDialog?.dismiss()
            }
        }
    }

    // StoreChooserDialog.OnStoreSelectedListener Methods

    override fun onStoreSelected(packageName: String?) {
        // Opens the chosen park app, at the point of sale's deep link when the chooser was handed
        // one, or its store page when it is not installed.
        val app = packageName ?: return
        // The deep link travels in the arguments of the fragment tagged storeChooser; it is null
        // if that fragment is gone or lacks the argument.
        val deepLink = supportFragmentManager.findFragmentByTag("storeChooser")?.arguments?.getString("deepLinkUrl")
        val launch = packageManager.getLaunchIntentForPackage(app)
        // Installed app with a link: the link is viewed, restricted to that package; installed
        // without a link: the app's plain launch intent; not installed: its market details page,
        // even when a link exists.
        startActivity(if (launch != null && deepLink != null) Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(app)
            else launch ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$app")))
    }

    override fun onAchievementsUpdated() {
        // Builds the sheet once; later calls only show it again.
        if (bottomSheetDialog == null) {
            val viewBinding: TrophyAccessBaseBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.dialog_achievement_issuance,
                    null,
                    false
                )
            // The activity's onClick handles the sheet's two buttons.
            viewBinding.setClickListener(this)
            viewBinding.setViewModel(disposables)

            bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme).apply {
                setContentView(viewBinding.root)
            }
            // Clears the window background so only the inflated content draws.
            bottomSheetDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            bottomSheetDialog?.setCanceledOnTouchOutside(true)
        }
        // Shows only when not already showing, so repeated updates do not call show twice.
        if (bottomSheetDialog?.isShowing == false) {
            bottomSheetDialog?.show()
        }
    }

    // Methods

    private fun showAchievementDetail(
        achievementId: String,
        locationId: String,
        isFrom: String?
    ) {
        // Cancels any earlier fetch, so two quick selections cannot both add a detail fragment.
        this.disposable.dispose()

        // Created at call time, so its stack trace records where the fetch was requested; the
        // mapper attaches it to any failure.
        val breadcrumb = BreadcrumbException()

        // The subscriber has only an onNext handler, so an error rethrown by the mapper goes to
        // RxJava's global error handling and no detail is added.
        this.disposable = this.achievementManager.getAchievementTheme(achievementId)
            .onErrorResumeNext(CaseErrorMapper(breadcrumb))
            .subscribe { themeResult ->
                val theme: AchievementTheme? = themeResult.resultValue
                // A missing theme or a failed result still opens the detail, just without a
                // background image.
                val backgroundImage = theme?.backgroundImage
                val transaction = supportFragmentManager.beginTransaction()
                // Added rather than replaced, so the case fragment stays beneath the detail.
                transaction.add(
                    R.id.fragmentContainer,
                    AchievementDetailFragment.newInstance(
                        achievementId,
                        locationId,
                        backgroundImage,
                        isFrom
                    )
                )
                if (supportFragmentManager.isStateSaved) {
                    transaction.commitAllowingStateLoss()
                } else {
                    transaction.commit()
                }
            }
    }

    // Inner Classes

    private class CaseErrorMapper<T>(private val breadcrumb: BreadcrumbException) :
        Function<Throwable, Publisher<T>> {

        override fun apply(throwable: Throwable): Publisher<T> {
            // Never resumes the stream: the original error is rethrown combined with the
            // breadcrumb, so both traces appear together.
            throw CompositeException(throwable, breadcrumb)
        }
    }
}
