package com.evtetec.play.ui.gameboard.model

/**
 * A land of the game board as its accessibility list shows it.
 */
data class LandReferenceViewModel(val title: String?)
