package app.util2

import android.net.Uri
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates and file names read from database values.
 */
object DateParser {
    private val formats = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")

    /**
     * The date of a stored date string, read in the given time zone (a trailing 'Z' means UTC),
     * or null when it matches no stored format.
     */
    fun parse(value: String, timeZone: TimeZone): Date? = formats.firstNotNullOfOrNull { format ->
        try {
            SimpleDateFormat(format, Locale.US).apply {
                isLenient = false
                this.timeZone = if (format.endsWith("'Z'")) TimeZone.getTimeZone("UTC") else timeZone
            }.parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * The date of [value] in [pattern] (US locale); throws ParseException when it does not match.
     */
    fun parseDate(value: String, pattern: String): Date? = SimpleDateFormat(pattern, Locale.US).parse(value)

    /**
     * [value], read in [fromPattern], written in [toPattern]; throws ParseException when it does
     * not match.
     */
    fun reformatDate(value: String, fromPattern: String, toPattern: String): String? =
        parseDate(value, fromPattern)?.let { SimpleDateFormat(toPattern, Locale.US).format(it) }

    /** A localized text with its %s placeholders filled in order: ("%s of %s", 1, 3) gives "1 of 3". */
    fun formatPlaceholders(text: String, vararg args: Any?): String = text.format(*args)

    /** The file name at the end of a url's path: "https://host/a/b.zip?x=1" gives "b.zip". */
    fun zipNameFrom(url: String): String = Uri.parse(url).lastPathSegment ?: url.substringAfterLast('/')

    /** The extension of the file a url names, without the dot, or null when it has none. */
    fun getFileExtension(url: String): String? =
        zipNameFrom(url).substringAfterLast('.', "").takeIf { it.isNotEmpty() }
}

/** The extension of the file this url names, without the dot, or null when it has none. */
fun String.fileExtension(): String? = DateParser.getFileExtension(this)

/** This name with every character that a file name can't hold replaced by '_'. */
fun String.adjustToFilename(): String = replace(Regex("[^A-Za-z0-9._-]"), "_")

/**
 * The clock that stored dates are read with.
 */
object Clock {
    fun timeZone(): TimeZone = TimeZone.getDefault()

    fun now(): Date = Date()
}
