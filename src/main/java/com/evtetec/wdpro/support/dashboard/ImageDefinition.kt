/*
 * Describes one image: optional reference, its kind (STATIC by default) and accessibility text.
 */
package com.evtetec.wdpro.support.dashboard

data class ImageDefinition(
    val imageRef: String? = null,
    val imageType: ImageType = ImageType.STATIC,
    val accessibilityText: String? = null
)
