package com.evtetec.play.api.managers.marker

import javax.inject.Inject

/**
 * The board's markers; the shop screen holds one and calls nothing on it.
 */
class MarkerManager @Inject constructor()
