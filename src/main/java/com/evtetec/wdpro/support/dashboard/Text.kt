/*
 * Display text with an optional spoken alternative and a style, defaulting to DEFAULT.
 */
package com.evtetec.wdpro.support.dashboard

data class Text(val text: String,
                val accessibilityText: String? = null,
                val textStyle: TextStyle? = TextStyle.DEFAULT)
