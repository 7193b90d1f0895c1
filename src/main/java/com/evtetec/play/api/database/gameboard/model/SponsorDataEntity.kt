/*
 * Sponsor record as stored, with every property defaulted so a no-argument constructor exists.
 */
package com.evtetec.play.api.database.gameboard.model

data class SponsorDataEntity(
        val imageHeight: Int = 0,
        val sponsorImage: String? = null,
        val name: String = ""
)
