/*
 * Sealed base of calendar entries, allowing exhaustive when checks.
 */
package calendar

sealed class DateItem
