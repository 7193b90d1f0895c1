@file:JvmName("LazyHelpersKt")

package d.d.a.l.a

import android.util.Base64

/** Base64 of the UTF-8 text, on one line, as the password services take it. */
fun encode(text: CharSequence?): String? =
    text?.let { Base64.encodeToString(it.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP) }
