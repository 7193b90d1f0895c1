/*
 * Precondition checks, Firebase Realtime Database reference helpers, date comparisons in the
 * default calendar, and lenient readers that pull typed values out of untyped maps. The checks
 * throw; the map readers and hasAsset report problems to ErrorReporter and fall back to a default
 * or null instead. getRootReference relies on isTopLevelChild to decide when to stop climbing, and
 * the CoreUtils object forwards to these top-level functions.
 */
package app.util2

import android.content.res.AssetManager
import com.google.android.gms.common.api.ApiException
import app.database.events.Bundle2
import app.result.ErrorReporter
import app.tasks.TaskError
import com.google.firebase.database.DatabaseReference
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

inline fun <T> checkNotNull(value: T?, message: Any?) : T {
	if (value == null) {
		throw NullPointerException(message.toString())
	} else {
		return value
	}
}

inline fun <T> convertTo(value: Any, clazz: Class<T>): T {
	// T is not reified, so the cast is unchecked here; a wrong type surfaces only where the caller
	// uses the result.
	return Bundle2("", value).getValue(clazz) as T
}

inline fun checkArgument(expression: Boolean) {
	if (!expression) {
		throw IllegalArgumentException()
	}
}

inline fun checkArgumentWithMessage(expression: Boolean, errorMessage: Any?) {
	if (!expression) {
		throw IllegalArgumentException(errorMessage.toString())
	}
}

inline fun checkInRange(value: Int, min: Int, max: Int, name: String): Int {
	// Both bounds are inclusive: with min 0 and max 10, a value of 11 named count fails with
	// "count is out of range of [0, 10] (too high)".
	if (value < min) {
		throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name, min, max))
	} else if (value > max) {
		throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name, min, max))
	}
	return value
}

inline fun checkNonNegative(value: Int): Int {
	if (value < 0) {
		throw IllegalArgumentException()
	}
	return value
}

inline fun checkState(expression: Boolean, message: String) {
	if (!expression) {
		throw IllegalStateException(message)
	}
}

inline fun resolveChildPath(startingRef: DatabaseReference, vararg referenceSubPath: String): DatabaseReference {
	var ref = startingRef
	for (s in referenceSubPath) {
		ref = ref.child(s)
	}
	return ref
}

inline fun wrapError(exception: ApiException): TaskError {
	// maps the exception's status code to the task error type
	val errorCode: Int = when (exception.statusCode) {
		// Status codes 1 to 5 keep their value, 10001 becomes 6, and every other code becomes 0.
		1 -> 1
		2 -> 2
		3 -> 3
		4 -> 4
		5 -> 5
		10001 -> 6
		else -> 0
	}
	return TaskError(errorCode, exception)
}

inline fun daysBetween(date1: Date, date: Date): Long {
	val diff = date1.time - date.time
	// toDays truncates toward zero, and the sign follows date1 minus date: dates 36 hours apart
	// give 1, or -1 when date1 is the earlier one.
	return TimeUnit.MILLISECONDS.toDays(diff)
}

// Known paths count as present; otherwise the path is opened as a file, then listed as a directory.
inline fun hasAsset(manager: AssetManager, assetPath: String, assetFilePaths: HashSet<String>): Boolean {
	var exists: Boolean
	if (assetFilePaths.contains(assetPath)) {
		exists = true
	} else {
		var assetFile: InputStream?
		try {
			assetFile = manager.open(assetPath)
		} catch (e: IOException) {
			ErrorReporter.instance.reportWithTag(
				manager.javaClass,
				"Error reading asset: $assetPath, $e"
			)
			assetFile = null
		}

		// Any path that cannot be opened, directories included, is reported before listing is
		// tried; a null or empty listing counts as absent.
		if (assetFile != null) {
			assetFile.close()
			exists = true
		} else {
			exists = manager.list(assetPath)?.isNotEmpty() ?: false
		}
	}
	return exists
}

inline fun <K, V> getBoolean(map: Map<K, V>, key: K, defaultValue: Boolean): Boolean {
	var boolValue = defaultValue
	if (map.containsKey(key)) {
		val value: Any? = map[key]
		if (value != null) {
			if (value is String) {
				// String.toBoolean is true only for "true" in any case, so "yes" or "1" read as
				// false; an Int is true when nonzero, and other types such as Long keep the
				// default.
				boolValue = value.toBoolean()
			} else if (value is Boolean) {
				boolValue = value
			} else if (value is Int) {
				boolValue = value != 0
			}
		}
	}
	return boolValue
}

inline fun <K, V> getDouble(map: Map<K, V>, key: K): Double? {
	var doubleValue: Double? = null
	if (map.containsKey(key)) {
		val value: Any? = map[key]
		if (value is Double) {
			doubleValue = value
		} else if (value is Number) {
			doubleValue = value.toDouble()
		} else if (value is String) {
			try {
				doubleValue = value.toDouble()
			} catch (e: Exception) {
				ErrorReporter.instance.reportError(
					map.javaClass.simpleName,
					"Error when getting double: ${e.message}",
					null
				)
			}
		}
	}
	return doubleValue
}

inline fun getRootReference(refInput: DatabaseReference): DatabaseReference {
	var ref = refInput
	// Climbs until the reference sits directly under the root, so starting at /a/b/c this returns
	// /a.
	while (!isTopLevelChild(ref)) {
		ref = ref.parent ?: continue
	}
	return ref
}

inline fun <K, V> getString(map: Map<K, V>, key: K): String? {
	return if (map.containsKey(key)) {
		val value: Any? = map[key]
		// A key mapped to null also gives null, so getStringOrDefault returns the default for both
		// a missing key and a null value.
		value?.toString()
	} else {
		null
	}
}

inline fun <K, V> getStringOrDefault(map: Map<K, V>, key: K, defaultVal: String): String {
	return getString(map, key) ?: defaultVal
}

inline fun isTopLevelChild(ref: DatabaseReference): Boolean {
	if (ref.getParent() == null) {
		ErrorReporter.instance.reportError(
			DatabaseReference::class.java.simpleName,
			"Reference appears to be invalid or directly to DB itself",
			null
		)
	}
	// True when the parent is the root, as for /users, and also for the root itself after the
	// report above.
	val grandparent: DatabaseReference? = ref.parent?.parent
	return grandparent == null
}

inline fun isSameDay(date1: Date, date: Date): Boolean {
	val cal = Calendar.getInstance()
	cal.time = date1
	val year = cal.get(Calendar.YEAR)
	val dayOfYear = cal.get(Calendar.DAY_OF_YEAR)

	val cal2 = Calendar.getInstance()
	cal2.time = date
	val year2 = cal2.get(Calendar.YEAR)
	val dayOfYear2 = cal2.get(Calendar.DAY_OF_YEAR)

	return year == year2 && dayOfYear == dayOfYear2
}

inline fun isToday(date: Date): Boolean {
	return isSameDay(date, Date())
}

inline fun isYesterday(date: Date): Boolean {
	val cal = Calendar.getInstance()
	// Calendar.add rolls across the year, so on January 1 the comparison is against December 31 of
	// the year before.
	cal.add(Calendar.DAY_OF_YEAR, -1)
	val yesterday = cal.time
	return isSameDay(date, yesterday)
}

inline fun formatDate(date: Date, format: String): String {
	// A new formatter on each call means no SimpleDateFormat instance is shared between threads;
	// Locale.US fixes month names and digits.
	return SimpleDateFormat(format, Locale.US).format(date)
}

inline fun toStringMap(map: Map<String, Any?>?): Map<String, String>? {
	if (map != null) {
		return map.mapNotNull {
			// A null value fails on !! and is dropped, as is any entry whose toString throws, so
			// {a=1, b=null} becomes {a=1}.
			pair -> try { Pair(pair.key, pair.value!!.toString()) } catch (e: Exception) { null }
		}.toMap()
	}
	return null
}

/**
 * The checks and map readers above, for callers that reach them through CoreUtils.
 */
object CoreUtils {
	fun <T> checkNotNull(value: T?, message: Any?): T = app.util2.checkNotNull(value, message)

	fun checkArgument(expression: Boolean) = app.util2.checkArgument(expression)

	fun <K, V> getBoolean(map: Map<K, V>, key: K, defaultValue: Boolean): Boolean = app.util2.getBoolean(map, key, defaultValue)

	fun <K, V> getDouble(map: Map<K, V>, key: K): Double? = app.util2.getDouble(map, key)

	fun <K, V> getStringOrDefault(map: Map<K, V>, key: K, defaultVal: String): String =
		app.util2.getStringOrDefault(map, key, defaultVal)

	fun getRootReference(refInput: DatabaseReference): DatabaseReference = app.util2.getRootReference(refInput)

	fun isTopLevelChild(ref: DatabaseReference): Boolean = app.util2.isTopLevelChild(ref)
}
