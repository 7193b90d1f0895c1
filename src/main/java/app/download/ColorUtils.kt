/*
 * Turns color strings into color ints, with fallbacks so that a bad or missing color string does
 * not throw into the caller. A "#" is added to strings that lack one before they go to
 * Color.parseColor. If parsing fails, the error is reported and a placeholder color resource is
 * used, then the app background color.
 */
package app.download

import android.content.Context
import android.graphics.Color
import app.R
import app.result.ErrorReporter

object ColorUtils {

    fun parseColorOrNull(hexColor: String?): Int? {
        return try {
            val normalizedColor = normalizeHexColor(hexColor)
            // Unparsable strings make parseColor throw, and the catch turns that into a reported
            // error and a null result.
            Color.parseColor(normalizedColor)
        } catch (ex: Exception) {
            ErrorReporter.instance.reportError(ColorUtils::class.java.simpleName, "Failed to parse color string: ${ex.message}", ex)
            null
        }
    }

    fun normalizeHexColor(hexColor: String?): String? {
        return hexColor?.let {
            // "FF0000" becomes "#FF0000"; a string with "#" anywhere in it is left as it is.
            if (!it.contains("#")) "#$it" else it
        }
    }

    @JvmStatic
    fun resolveColor(backgroundColor: String?, context: Context, placeholderColorRes: Int? = null): Int {
        val backgroundColorInt = backgroundColor?.run {
            parseColorOrNull(this)
        }

        // Order of use: the parsed string, then the placeholder resource, then
        // R.color.app_background. A placeholder id that fails to resolve also falls back to the
        // app background.
        return backgroundColorInt ?:
        placeholderColorRes?.run {
            try {
                context.getColor(this)
            } catch (ex: Exception) {
                ErrorReporter.instance.reportError(ColorUtils::class.java.simpleName, "Failed to parse placeholder color: ${ex.message}", ex)
                context.getColor(R.color.app_background)
            }
        } ?:
        context.getColor(R.color.app_background)
    }

    /**
     * The colour a tint adds to icons: the colour of colorKey (resolved as resolveColor does), or
     * none without a key.
     */
    fun resolveTintColor(colorKey: String?, context: Context): Int =
        if (colorKey == null) Color.TRANSPARENT else resolveColor(colorKey, context)
}
