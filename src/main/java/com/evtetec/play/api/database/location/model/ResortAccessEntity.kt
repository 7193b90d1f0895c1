/*
 * Maps a single resortId column, which defaults to an empty string.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.Column

data class ResortAccessEntity (
        @Column
        val resortId: String = ""
)
