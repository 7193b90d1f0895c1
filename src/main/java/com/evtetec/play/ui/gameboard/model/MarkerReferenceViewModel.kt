package com.evtetec.play.ui.gameboard.model

/**
 * A marker of the game board (game, trivia or ride count) as its accessibility list shows it.
 */
data class MarkerReferenceViewModel(val title: String?)
