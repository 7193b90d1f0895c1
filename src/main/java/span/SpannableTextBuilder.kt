package span

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan

/**
 * Builds a text of lines, each styled with its own text appearance; lines are joined by a line
 * break.
 */
class SpannableTextBuilder(private val context: Context) {
    private val builder = SpannableStringBuilder()

    fun appendLine(text: CharSequence, styleRes: Int): SpannableTextBuilder {
        if (builder.isNotEmpty()) builder.append('\n')
        val start = builder.length
        builder.append(text)
        builder.setSpan(TextAppearanceSpan(context, styleRes), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): CharSequence = builder
}
