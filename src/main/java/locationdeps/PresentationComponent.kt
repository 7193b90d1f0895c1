/*
 * Exposes a Firebase manager and member injection for the accomplishments activity and screen.
 */
package locationdeps

import accomplishments.AccomplishmentsScreen
import com.evtetec.play.activities.presentation.AccomplishmentsActivity
import shard.firebase.FirebaseManager

/**
 * What DaggerAppComponent's PresentationComponentImpl serves.
 */
interface PresentationComponent {

    fun firebaseManager(): FirebaseManager

    /**
     * Which overload runs is chosen by the argument's compile-time type.
     */
    fun inject(activity: AccomplishmentsActivity)

    fun inject(screen: AccomplishmentsScreen)
}
