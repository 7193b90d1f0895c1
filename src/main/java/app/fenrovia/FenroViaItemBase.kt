/*
 * Declares the sealed root type that FenroViaItem extends.
 */
package app.fenrovia

sealed class FenroViaItemBase
