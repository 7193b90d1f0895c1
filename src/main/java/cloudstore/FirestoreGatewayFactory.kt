package cloudstore

import android.content.Context
import app.game.GameManager
import javax.inject.Provider
import shard.firebase.ConfigManager
import tutorialstore.TutorialStore

/**
 * Builds DaggerAppComponent's FirestoreGateway from the providers it is handed.
 */
class FirestoreGatewayFactory(
    private val context: Provider<Context>,
    private val tutorialStore: Provider<TutorialStore>,
    private val gameManager: Provider<GameManager>,
    private val configStore: Provider<ConfigManager>
) : Provider<FirestoreGateway> {
    override fun get() = FirestoreGateway(
        context.get(), tutorialStore.get(), gameManager.get(), configStore.get()
    )
}
