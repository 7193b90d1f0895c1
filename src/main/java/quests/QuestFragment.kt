package quests

import app.notification2.BaseFragment
import gameboard.GameBoard
import javax.inject.Inject

/**
 * A fragment DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class QuestFragment : BaseFragment() {

    @Inject
    lateinit var gameBoard: GameBoard
}
