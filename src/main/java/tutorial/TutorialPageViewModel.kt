/*
 * Holds one tutorial page's index, text keys, image name and optional animations, plus a mutable
 * slot for an Rx Disposable tied to that page.
 */
package tutorial

import com.evtetec.play.api.database.tutorial.model.TutorialAnimation
import io.reactivex.disposables.Disposable
data class TutorialPageViewModel(
    val index: Int,
    val titleKey: String,
    val descriptionKey: String,
    val imageName: String,
    val animations: List<TutorialAnimation>?,
    var disposable: Disposable?
)
