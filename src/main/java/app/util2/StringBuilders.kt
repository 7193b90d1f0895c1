/*
 * Returns a new StringBuilder already holding the given text.
 */
package app.util2

inline fun createBuilder(value: String, valueName: String, text: String): StringBuilder {
	return StringBuilder().append(text)
}
