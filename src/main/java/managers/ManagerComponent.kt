/*
 * Declares one argumentless accessor per manager type, so callers can fetch these objects from the
 * component directly.
 */
package managers

import app.achievement.AchievementManager
import app.asset.GameBundleManager
import app.game.GameManager
import app.rx.transform.LocalizationManager
import applifecycle.LifecycleTracker
import appstate.AppStateStore
import auth.AuthManager
import bleadvertising.BleAdvertiser
import game.PlayfileLookup
import trivia.PlayfileViewModel

/**
 * What DaggerAppComponent's ManagerComponentImpl serves.
 */
interface ManagerComponent {

    fun authManager(): AuthManager

    fun achievementManager(): AchievementManager

    fun playfileLookup(): PlayfileLookup

    fun playfileViewModel(): PlayfileViewModel

    fun gameBundleManager(): GameBundleManager

    fun bleAdvertiser(): BleAdvertiser

    fun gameManager(): GameManager

    /**
     * This AppStateStore is the same type that LocationLookup and MbleCoreBridge take as a
     * constructor argument.
     */
    fun appStateStore(): AppStateStore

    fun lifecycleTracker(): LifecycleTracker

    /**
     * Returns LocationManager's type under the name localizer, the same type that
     * LocalizationManagerFactory and LocalizerFactory build.
     */
    fun localizer(): LocalizationManager
}
