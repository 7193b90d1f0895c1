/*
 * Declares an empty sealed class; its subclasses must share this package and module.
 */
package activities.presentation

sealed class SealedBase2
