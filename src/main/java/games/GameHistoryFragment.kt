package games

import app.notification2.BaseFragment
import gameboard.GameBoard
import javax.inject.Inject
import triviastore.TriviaStore

/**
 * A fragment DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class GameHistoryFragment : BaseFragment() {

    @Inject
    lateinit var gameBoard: GameBoard

    @Inject
    lateinit var triviaStore: TriviaStore
}
