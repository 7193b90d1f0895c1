/*
 * Mini text styles: VERIFIED adds a checkmark and IMPORTANT uses an alert appearance.
 */
package com.evtetec.wdpro.support.dashboard

enum class TextStyle { DEFAULT, VERIFIED, IMPORTANT }
