package app.tutorial

import android.graphics.PointF
import android.util.SizeF
import app.database.events.Bundle2
import com.evtetec.play.api.database.tutorial.model.TutorialAnimation
import com.evtetec.play.api.database.tutorial.model.TutorialAnimationEntity
import com.evtetec.play.api.database.tutorial.model.TutorialPageEntity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import javax.inject.Inject
import tutorial.TutorialPageViewModel

/**
 * The intro tutorial's pages, stored under the database's "tutorial" node.
 */
class TutorialRepository @Inject constructor(private val database: FirebaseDatabase) {

    /** A page's animation as the page shows it (parseMap gives each its coordinates and size). */
    private fun animation(entity: TutorialAnimationEntity) = TutorialAnimation(entity.name,
        PointF(entity.coordinates!!.x.toFloat(), entity.coordinates.y.toFloat()),
        SizeF(entity.size!!.width.toFloat(), entity.size.height.toFloat()), entity.loop)

    /**
     * Hands the pages, in page order, each with its animations, to [onPages] once read; none when
     * the read fails.
     */
    fun loadPages(onPages: (List<TutorialPageViewModel>) -> Unit) {
        database.reference.child("tutorial").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                onPages(TutorialPageEntity.parse(Bundle2(snapshot.key, snapshot.value)).sortedBy { it.index }.map {
                    TutorialPageViewModel(it.index, it.titleKey, it.subtitleKey, it.image,
                        it.animations?.values?.filterIsInstance<TutorialAnimationEntity>()?.map(::animation), null)
                })
            }

            override fun onCancelled(error: DatabaseError) = onPages(emptyList())
        })
    }
}
