/*
 * Plain value pairing a subscriber key with its message count.
 */
package com.evtetec.wdpro.support.badging

data class BadgeCounter(val subscriber: String, val messages : Int)
