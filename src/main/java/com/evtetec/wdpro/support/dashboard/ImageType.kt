/*
 * Kinds of image an ImageDefinition can hold; STATIC is its default.
 */
package com.evtetec.wdpro.support.dashboard

enum class ImageType {
    ANIMATION,
    STATIC,
    PEPTASIA
}
