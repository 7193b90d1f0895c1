/*
 * Lists the injection entry points that DaggerAppComponent's ActivityComponentImpl implements: one
 * inject overload per screen, dialog or service, each setting that target's @Inject members.
 * Kotlin picks the overload by the argument's static type, so a caller must pass the concrete
 * class; a reference typed as BaseFragment matches none of these. The members are lateinit, so
 * inject must run before the target first reads any of them, or the read throws
 * UninitializedPropertyAccessException.
 */
package screens

import achievementcase.AchievementDetailFragment
import achievements.AchievementCollectionFragment
import achievements.AchievementGalleryFragment
import achievements.AchievementHistoryFragment
import achievements.AchievementListFragment
import achievements.AchievementSummaryFragment
import app.notification2.NotificationActivity
import app.tutorial.TutorialPageFragment
import com.evtetec.play.ui.achievement.AchievementCaseActivity
import com.evtetec.play.ui.achievement.AchievementIssuanceActivity
import com.evtetec.play.ui.achievement.AchievementRevealActivity
import com.evtetec.play.ui.content.ContentScreenActivity
import com.evtetec.play.ui.gamedetail.GameDetailActivity
import com.evtetec.play.ui.gamescreen.GameScreenActivity
import com.evtetec.play.ui.preengagement.activity.PreEngagementActivity
import gameaccess.GameAccessActivity
import games.GameHistoryFragment
import games.GameInfoFragment
import games.GameListFragment
import notifications.NotificationDetailActivity
import notifications.NotificationDialog
import notifications.NotificationFragment
import notifications.NotificationListActivity
import notifications.NotificationService
import quests.QuestDetailFragment
import quests.QuestFragment
import quests.QuestListFragment
import quests.QuestProgressFragment
import themes.ThemeDetailFragment
import themes.ThemeFragment
import tutorialpages.TutorialOverviewFragment
import tutorialpages.TutorialPagesFragment
import tutorialscreen.TutorialActivity

/**
 * What DaggerAppComponent's ActivityComponentImpl serves.
 */
interface ActivityComponent {

    fun inject(dialog: NotificationDialog)

    fun inject(fragment: NotificationFragment)

    fun inject(activity: ContentScreenActivity)

    fun inject(activity: TutorialActivity)

    fun inject(activity: AchievementRevealActivity)

    fun inject(fragment: AchievementDetailFragment)

    fun inject(fragment: AchievementListFragment)

    /**
     * Sets gameBoard, QuestFragment's only injected member; QuestDetailFragment gets the same type
     * through its own overload.
     */
    fun inject(fragment: QuestFragment)

    fun inject(activity: NotificationActivity)

    /**
     * Sets configStore, QuestListFragment's only injected member.
     */
    fun inject(fragment: QuestListFragment)

    fun inject(fragment: GameListFragment)

    fun inject(activity: GameDetailActivity)

    fun inject(activity: GameScreenActivity)

    fun inject(activity: GameAccessActivity)

    fun inject(activity: NotificationDetailActivity)

    fun inject(fragment: TutorialPagesFragment)

    fun inject(fragment: GameInfoFragment)

    fun inject(fragment: AchievementGalleryFragment)

    fun inject(fragment: AchievementCollectionFragment)

    fun inject(activity: NotificationListActivity)

    fun inject(fragment: AchievementSummaryFragment)

    fun inject(fragment: ThemeFragment)

    fun inject(fragment: TutorialPageFragment)

    fun inject(fragment: ThemeDetailFragment)

    fun inject(fragment: AchievementHistoryFragment)

    fun inject(fragment: GameHistoryFragment)

    /**
     * Sets all four injected members of QuestProgressFragment: gameBoard, achievementManager,
     * beaconScanner and configStore. Any one left unset throws when it is first read.
     */
    fun inject(fragment: QuestProgressFragment)

    fun inject(activity: PreEngagementActivity)

    fun inject(activity: AchievementIssuanceActivity)

    fun inject(fragment: TutorialOverviewFragment)

    fun inject(activity: AchievementCaseActivity)

    /**
     * Sets gameBoard, QuestDetailFragment's only injected member.
     */
    fun inject(fragment: QuestDetailFragment)

    fun inject(service: NotificationService)
}
