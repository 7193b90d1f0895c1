/*
 * Builds a sponsor from its stored data, where the secondary constructor carries sponsorImage over
 * as imageName.
 */
package com.evtetec.play.api.database.gameboard.model

class Sponsor(
        val name: String = "",
        val imageHeight: Int = 0,
        val imageName: String? = null
) {
    constructor(data: SponsorDataEntity): this(
            name = data.name,
            imageHeight = data.imageHeight,
            imageName = data.sponsorImage
    )
}
