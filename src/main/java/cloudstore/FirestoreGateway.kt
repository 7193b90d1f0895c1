package cloudstore

import android.content.Context
import app.game.GameManager
import shard.firebase.ConfigManager
import tutorialstore.TutorialStore

/**
 * DaggerAppComponent's FirestoreGateway, built from what its binding hands it.
 */
class FirestoreGateway(
    context: Context,
    tutorialStore: TutorialStore,
    gameManager: GameManager,
    configStore: ConfigManager
)
