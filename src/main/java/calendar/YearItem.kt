/*
 * Calendar entry carrying only a year string, with no Date.
 */
package calendar

data class YearItem(val year: String) : DateItem()
