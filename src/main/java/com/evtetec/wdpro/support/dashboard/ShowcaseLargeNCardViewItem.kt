/*
 * Pairs a grouped showcase card with a mutable selected position, starting at zero.
 */
package com.evtetec.wdpro.support.dashboard

data class ShowcaseLargeNCardViewItem(
  override val cardItem: ShowcaseLargeNCardItem,
  var selected: Int = 0
) : CardViewItem<ShowcaseLargeNCardItem>()
