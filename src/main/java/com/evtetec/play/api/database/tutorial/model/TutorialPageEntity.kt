/*
 * Builds a list of tutorial pages from a Bundle2, converting each entry's value to a
 * TutorialPageEntity and replacing its animations map with what TutorialAnimationEntity.parseMap
 * returns.
 */
package com.evtetec.play.api.database.tutorial.model

import com.evtetec.play.data.mapping.FieldAnnotation
import app.database.events.Bundle2
import java.util.ArrayList
import java.util.HashMap

data class TutorialPageEntity(
    @FieldAnnotation val index: Int = 0,
    @FieldAnnotation val image: String = "",
    // Read as the raw maps parse hands to TutorialAnimationEntity.parseMap, then its entities.
    var animations: HashMap<String, *>? = null,
    @FieldAnnotation val subtitleKey: String = "",
    @FieldAnnotation val titleKey: String = ""
) {
    companion object {
        @JvmStatic
        fun parse(data: Bundle2?): List<TutorialPageEntity> {
            val list = ArrayList<TutorialPageEntity>()
            data?.getEntries()?.forEach {
                // Entries whose value converts to null are skipped, and a null bundle or null
                // entries give an empty list.
                it.value.getValue(TutorialPageEntity::class.java)?.apply {
                    // A page without animations keeps null here.
                    animations?.let { animations ->
                        this.animations = TutorialAnimationEntity.parseMap(animations)
                    }
                    list.add(this)
                }
            }
            return list
        }
    }
}
