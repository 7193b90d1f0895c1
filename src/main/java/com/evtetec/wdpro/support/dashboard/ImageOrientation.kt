/*
 * Names the three image positions; photo cards pass TOP to their base.
 */
package com.evtetec.wdpro.support.dashboard

enum class ImageOrientation {
    LEFT,
    RIGHT,
    TOP
}
