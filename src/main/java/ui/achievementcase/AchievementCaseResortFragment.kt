/*
 * Shows one resort's achievements in a RecyclerView through AchievementResortAdapter, with this
 * fragment as the adapter's click, footer and scroll listener. Achievement and footer clicks go on
 * to the attached context when that context implements Listener. On start, resortItem sets the
 * list background and is bound to the adapter. A separate pending item, given through
 * setPendingResortItem, is what trackAchievementsViewed counts when it sends the trophy-case
 * analytics state.
 */
package ui.achievementcase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.achievement.adapter.AchievementCardAdapter
import app.achievement.adapter.AchievementResortAdapter
import app.achievement.ui.AchievementFooterItem
import app.achievement.viewtype.AchievementCaseResortViewModel
import app.download.AnalyticsUtils
import app.download.ColorUtils
import app.notification2.BaseFragment
import app.result.ErrorReporter
import com.evtetec.play.api.database.achievement.model.Achievement

class AchievementCaseResortFragment : BaseFragment(),
        AchievementCardAdapter.ClickListener,
        AchievementFooterItem.FooterListener,
        AchievementResortAdapter.Listener {

    interface Listener {
        fun onAchievementSelected(achievement: Achievement)
        fun onAchievementsUpdated()
    }

    /**
     * Set in onAttach only when the context implements Listener and cleared in onDetach; while
     * null, clicks are dropped.
     */
    private var listener: Listener? = null
    /**
     * Created once in onCreate and attached again in every onViewCreated, so it outlives view
     * recreation.
     */
    private lateinit var adapter: AchievementResortAdapter
    /**
     * Read only by trackAchievementsViewed and kept apart from resortItem; while it is null,
     * nothing is tracked.
     */
    private var pendingResortItem: AchievementCaseResortViewModel? = null
    /**
     * Must be set before onStart to be shown; it is bound again on every start.
     */
    var resortItem: AchievementCaseResortViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give null ids.
        adapter = AchievementResortAdapter(arguments?.getString("sectionId"),
                arguments?.getString("achievementLocationId"),
                this, this, this, uiConfig)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_achievement_case_resort, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view)
                .apply { adapter = this@AchievementCaseResortFragment.adapter }
    }

    fun setPendingResortItem(selectedResortItem: AchievementCaseResortViewModel?) {
        pendingResortItem = selectedResortItem
    }

    /**
     * Called back by the adapter; requireView throws if the view is gone.
     */
    override fun scrollToPosition(position: Int) = requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
            .scrollToPosition(position)

    override fun onAchievementClick(achievement: Achievement) {
        listener?.onAchievementSelected(achievement)
    }

    override fun onFooterClicked() {
        listener?.onAchievementsUpdated()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Listener) {
            listener = context
        } else {
            // Only reported, not thrown, so the fragment keeps working and achievement and footer
            // clicks go nowhere.
            ErrorReporter.reportError(this.javaClass.simpleName,
                    "Listener not implemented on context!", null)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        resortItem?.apply {
            // On each start the view model takes this fragment's action context as its disposable.
            disposable = actionContext()
            data.colors?.apply {
                // Skipped when there is no background string or when the fragment has no context;
                // a string that cannot be resolved falls back to the transparent color.
                background?.let { backgroundString ->
                    context?.let {
                        requireView().findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(
                                ColorUtils.resolveColor(backgroundString, it, R.color.transparent_background))
                    }
                }
            }
            adapter.bindResortItem(this)
        }
    }

    fun trackAchievementsViewed() {
        val resortAchievements = pendingResortItem?.data ?: return

        val completedAchievementsList = ArrayList<Achievement>()
        // Fetch Special Achievements
        val specialAchievementsList = resortAchievements.specialAchievements ?: listOf()
        // Fetch All Park Achievements
        val allParkAchievements = ArrayList<Achievement>().apply {
            // Gathers each park's ride achievements, the flattened lists of every game and the
            // trivia list into one list.
            resortAchievements.parkAchievements?.forEach {
                addAll(it.ridesAchievements)
                addAll(it.gamesAchievements.map { it.achievements }.flatten())
                addAll(it.triviaAchievements.achievements)
            }
        }
        // Filter unlocked achievements
        // Special Achievements
        val specialAchievementsUnlocked = ArrayList<Achievement>().apply {
            specialAchievementsList.forEach {
                // Only earned achievements count as unlocked.
                if (it.earned) {
                    add(it)
                }
            }
        }
        // Park Achievements
        val parkAchievementsUnlocked = ArrayList<Achievement>().apply {
            allParkAchievements.forEach {
                if (it.earned) {
                    add(it)
                }
            }

        }
        completedAchievementsList.addAll(specialAchievementsUnlocked)
        completedAchievementsList.addAll(parkAchievementsUnlocked)

        // totalTriviaCount & totalRideCount for countTally
        var totalRideCount = 0
        var totalTriviaCount = 0
        var totalOtherCount = 0

        // The ride flag is checked first, so an achievement tagged as both ride and trivia counts
        // as a ride; a null tag counts as other.
        parkAchievementsUnlocked.forEach {
            when {
                (it.tag?.rideCount == true) -> totalRideCount++
                (it.tag?.trivia == true) -> totalTriviaCount++
                else -> totalOtherCount++
            }
        }
        // Counts every achievement, earned or not; for example, 3 special and 20 park achievements
        // give 23.
        val totalAchievements = specialAchievementsList.size + allParkAchievements.size

        // Any locationId other than the one compared here maps to the second code.
        val parkName = if (resortAchievements.locationId == "disneylandResort") "dlr" else "wdw"

        // The last value joins the unlocked park count, a fixed 0, and the other, ride and trivia
        // tallies. For example, 5 unlocked park achievements with 2 ride, 1 trivia and 2 other
        // give "5|0|2|2|1".
        analyticsTracker().trackStateWithContext("tools/trophycase", mapOf(
                "park.name" to parkName,
                "total.achievements" to totalAchievements,
                "achievements.number" to completedAchievementsList.size, // amount of completed achievements
                "s.list1" to AnalyticsUtils.formatAchievementIds(completedAchievementsList),
                "achievements.all" to "${parkAchievementsUnlocked.size}|0|$totalOtherCount|$totalRideCount|$totalTriviaCount"))
    }
}
