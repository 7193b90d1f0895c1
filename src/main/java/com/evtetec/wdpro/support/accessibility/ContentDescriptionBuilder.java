package com.evtetec.wdpro.support.accessibility;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.evtetec.wdpro.support.R;

import com.google.common.base.Joiner;

import java.util.Arrays;

/**
 * Accumulates the parts of an accessibility label. A separator is placed only between two
 * non-empty parts, never before the first one.
 */
public class ContentDescriptionBuilder {
    public final Context context;
    public SpannableStringBuilder builder;

    public ContentDescriptionBuilder(Context context) {
        this.context = context;
        builder = new SpannableStringBuilder();
    }

    /**
     * Appends content to the internal string builder. First, it appends a parameterized space then the content.
     *
     * @param content   to be appended
     * @param separator a string or character that separate the parts of the content description label
     */
    public ContentDescriptionBuilder append(CharSequence content, String separator) {
        // Null or empty content is skipped together with its separator. For example,
        // append("A").append("").append("B") gives A, one separator, then B.
        if (content != null && content.length() != 0) {

            // if the builder has data, add parameterized space between existing content
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(content);
        }
        return this;
    }

    /**
     * Appends content to the internal string builder. First, it appends the separator from resources then the content.
     *
     * @param content        to be appended
     * @param separatorResId a string resource identifier (i.e, period, space, etc)
     */
    public ContentDescriptionBuilder append(CharSequence content, int separatorResId) {
        // The separator resource is looked up even when the content turns out to be empty and
        // nothing is appended.
        return append(content, context.getString(separatorResId));
    }

    /**
     * Appends content to the internal string builder. First, it appends the separator from resources then the content.
     *
     * @param contentResId is a resource string
     * @param separatorResId a string resource identifier (i.e, period, space, etc)
     */
    public ContentDescriptionBuilder append(int contentResId, int separatorResId) {
        // Empty resource strings are skipped like any other empty content.
        return append(context.getString(contentResId), separatorResId);
    }

    /**
     * Appends content to the internal string builder. First, it appends a space then the content.
     *
     * @param content        to be appended
     */
    public ContentDescriptionBuilder append(String content) {
        return append(content, R.string.word_plus_white_space);
    }

    /**
     * Appends content to the internal string builder. First, it appends a space then the content.
     *
     * @param content        to be appended
     */
    public ContentDescriptionBuilder append(Spanned content) {
        return append(content, R.string.word_plus_white_space);
    }

    /**
     * Appends content to the internal string builder. First, it appends a space then the content.
     *
     * @param contentResId   is a resource string id
     */
    public ContentDescriptionBuilder append(int contentResId) {
        return append(contentResId, R.string.word_plus_white_space);
    }

    /**
     * Appends content to the internal string builder. First, it appends the label separator then the content.
     *
     * @param content to be appended
     */
    public ContentDescriptionBuilder appendWithSeparator(String content) {
        return append(content, R.string.accessibility_label_separator);
    }

    /**
     * Appends content to the internal string builder. First, it appends the label separator then the content.
     *
     * @param contentResId is a resource id
     */
    public ContentDescriptionBuilder appendWithSeparator(int contentResId) {
        return append(contentResId, R.string.accessibility_label_separator);
    }

    /**
     * Appends content to the internal string builder. First, it appends the label separator then the content.
     *
     * @param content to be appended
     */
    public ContentDescriptionBuilder appendWithSeparator(Spannable content) {
        return append(content, R.string.accessibility_label_separator);
    }

    /**
     * @param currentPos the current position
     * @param total      the total amount of items
     * @return the ContentDescriptionBuilder's instance with a format for position
     */
    public ContentDescriptionBuilder appendPosition(int currentPos, int total) {
        // Each piece goes through a one-argument append, so accessibility_of_suffix is read as
        // content text, not as a separator. For example, appendPosition(2, 5) on an empty builder
        // gives "2", separator, the suffix text, separator, "5".
        return append(String.valueOf(currentPos))
                .append(R.string.accessibility_of_suffix)
                .append(String.valueOf(total));
    }

    /**
     * Utility method that splits the text and appends its parts joined by the word separator.
     *
     * @param weatherDescription is not <code>null</code>
     */
    public ContentDescriptionBuilder splitAndAppend(String weatherDescription) {
        // String.split treats the letter_split text as a regular expression and drops trailing
        // empty parts. The parts are rejoined with the word separator and appended as a single
        // piece. A null argument throws NullPointerException.
        String hyphensAndWhiteSpaces = context.getString(R.string.word_plus_white_space);
        return append(Joiner.on(hyphensAndWhiteSpaces).join(
                Arrays.asList(weatherDescription.split(context.getString(R.string.letter_split)))));
    }

    /**
     * Returns the content description
     *
     * @return the accumulated string
     */
    @Deprecated
    public String build() {
        // Returns the same text as toString().
        return builder.toString();
    }

    @Override
    public String toString() {
        return builder.toString();
    }

    /**
     * Returns the live builder, not a copy. Spans are kept, and later appends show up through the
     * returned value.
     */
    public CharSequence toCharSequence() {
        return builder;
    }
}
