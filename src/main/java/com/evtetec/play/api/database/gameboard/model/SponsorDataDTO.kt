/*
 * Sponsor details; defaults of zero height, null image and empty name allow no-argument
 * construction.
 */
package com.evtetec.play.api.database.gameboard.model

data class SponsorDataDTO(
        val imageHeight: Int = 0,
        val sponsorImage: String? = null,
        val name: String = ""
)
