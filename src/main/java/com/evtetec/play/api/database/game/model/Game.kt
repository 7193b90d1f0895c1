package com.evtetec.play.api.database.game.model

import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.deeplink.model.DeepLink
import com.evtetec.play.api.database.gameboard.model.Sponsor
import com.evtetec.play.api.database.trivia.model.TriviaCategoriesEntity
import java.util.Date

/**
 * Model class for a Game.
 *
 * @property playEnabled true if Play button is enabled and allows navigation into a Game.
 * @property showSignInReminderModal shows a local modal prompting user to sign in if they are not already signed in.
 * @property signInReminderModalMandatory user has to sign in to play game.
 * @property markerImageName the marker image used to highlight the associated experience.
 * @property notificationThumbnail thumbnail image used for notifications.
 * @property newGame property to notify whether it is a new game.
 * @property newContent property to notify whether the game has new content.
 * @property lastPlayed property used to store date of when the game was last launched.
 * @property highScore highest score achieved from playing the game.
 * @property locationId Play location Id.
 * @property arDatabase Name of the AR database associated with the game.
 * @property selfReportEnabled Self report toggle to enable manual entry of achievements.
 */
data class Game(
        override val key: String,
        override val title: String,
        override val description: String? = null,
        override val backgroundColor: String? = null,
        override val heroImage: String? = null,
        override val header: GameHeader? = null,
        override val locationDescription: String? = null,
        override val version: GameVersion? = null,
        override val achievements: List<Achievement>? = null,
        override val deepLink: DeepLink? = null,
        override val navigationBarColor: String? = null,
        override val cellularRecommended: Boolean = false,
        override val gameAccessible: Boolean,
        var playEnabled: Boolean,
        val showSignInReminderModal: Boolean = false,
        val signInReminderModalMandatory : Boolean = false,
        val markerImageName: String? = null,
        val notificationThumbnail: String? = null,
        val maxPlayers: Int = 0,
        val minPlayers: Int = 0,
        val newGame: Boolean = false,
        val newContent: Boolean = false,
        val lastPlayed: Date? = null,
        val highScore: Int? = null,
        val dailyHighScore: Int? = null,
        val locationId: String,
        val achievementLocationId: String? = null,
        val displayAllLocationAchievement: Boolean = false,
        val orientations: List<String> = listOf(),
        val dBeaconInteractId: Int? = null,
        val showScore: Boolean = true,
        val selfReportEnabled: Boolean = false,
        val sponsor: Sponsor? = null,
        val showPlayAtHomeMessage: Boolean = false,
        val playAtHomeMessageKey: String? = null,
        val arDatabase: String? = null,
        val disableCloseDialog: Boolean? = false,
        val usePlatformLevelRoster: Boolean = false,
        val arbitraryDataSequence: HashMap<String, List<ArbitraryDataSequence>>? = null,
        val gameInitConfig: HashMap<String, Any>? = null,
        val playButtons: GamePlayButtons? = null,
        val gameSaveLocation: String? = null,
        val localization: GameLocalization? = null,
        val gameSubType: String? = null,
        val gameType: String? = null,
        val trivia: TriviaCategoriesEntity? = null,
        val avatarEditorConfig: AvatarEditorConfigEntity? = null,
        val entitlements: GameEntitlementsEntity? = null,
        val gameRulesMap: Map<String, List<GameCondition>>? = null,
        val singlePlayer: Boolean = false,
        val relaunchName: String? = null
) : Experience() {
    // Returns true only when playButtons is set and its buttons are neither null nor empty. A null
    // playButtons makes the safe call yield null, which isNullOrEmpty treats as empty, so a game
    // with no playButtons config reports false rather than throwing. An explicitly empty buttons
    // value also reports false, the same as an absent one.
    fun hasPlayButtons() = !playButtons?.buttons.isNullOrEmpty()
}
