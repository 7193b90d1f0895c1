package app.challenges.model

import com.evtetec.play.api.database.gameboard.model.Sponsor
import io.reactivex.disposables.CompositeDisposable

/**
 * A trophy case section: its header and description texts (or their localization keys), the
 * colour key of its banner, its sponsor and the context its remote texts are bound with.
 */
data class TrophySection(
    val headerText: String? = null,
    val headerKey: String? = null,
    val description: String? = null,
    val colorKey: String? = null,
    val sponsor: Sponsor? = null,
    val actionContext: CompositeDisposable? = null
)
