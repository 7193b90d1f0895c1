package quests

import app.notification2.BaseFragment
import javax.inject.Inject
import shard.firebase.ConfigManager

/**
 * A fragment DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class QuestListFragment : BaseFragment() {

    @Inject
    lateinit var configStore: ConfigManager
}
