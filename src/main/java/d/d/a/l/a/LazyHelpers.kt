@file:JvmName("LazyHelpersKt")

package d.d.a.l.a

import android.util.Base64
import com.google.common.base.MoreObjects
import com.google.common.base.Preconditions
import com.google.common.base.Predicate
import com.google.common.collect.Iterables

/**
 * The app's shared checks and helpers (Guava shapes), imported by Java and Kotlin callers alike.
 */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun <T> checkNotNull(reference: T?): T = Preconditions.checkNotNull(reference)

fun <T> checkNotNull(reference: T?, errorMessage: Any?): T = Preconditions.checkNotNull(reference, errorMessage)

fun checkArgument(expression: Boolean, errorMessage: Any?) = Preconditions.checkArgument(expression, errorMessage)

fun equal(a: Any?, b: Any?): Boolean = a == b

fun areEqual(a: Any?, b: Any?): Boolean = a == b

fun <T> filter(unfiltered: Iterable<T>, predicate: Predicate<in T>): Iterable<T> = Iterables.filter(unfiltered, predicate)

fun <T> any(iterable: Iterable<T>, predicate: Predicate<in T>): Boolean = Iterables.any(iterable, predicate)

fun toStringHelper(self: Any): MoreObjects.ToStringHelper = MoreObjects.toStringHelper(self)

/** Base64 of the UTF-8 text, on one line, as the password services take it. */
fun encode(text: CharSequence?): String? =
    text?.let { Base64.encodeToString(it.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP) }
