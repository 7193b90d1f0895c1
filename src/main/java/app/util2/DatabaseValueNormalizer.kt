/*
 * Converts JSON and number values into the plain types stored in the database, and shows a
 * validation alert through AlertFactory. normalizeDbValue recurses through JSON objects and
 * arrays, turning them into a HashMap and a list, and widens Int to Long and Float to Double.
 * requireArgument throws IllegalArgumentException carrying the message.
 */
package app.util2

import androidx.fragment.app.FragmentActivity
import app.alerts.AlertFactory
import app.json.JsonValue
import app.result.ErrorReporter
import org.json.JSONArray
import org.json.JSONObject

inline fun requireArgument(condition: Boolean, message: String) {
	if (!condition) {
		throw IllegalArgumentException(message)
	}
}

fun Any.normalizeDbValue(value: Any?): Any? {
	var normalizedValue: Any? = value
	try {
		if (normalizedValue is JsonValue) {
			// A JsonValue is reparsed from its text, so text that is not a JSON object throws and
			// the catch below returns null.
			normalizedValue = normalizeDbValue(JSONObject(normalizedValue.toString()))
		} else if (normalizedValue is JSONObject) {
			val map = HashMap<String, Any?>()
			normalizedValue.keys().iterator().forEach { key: String ->
				map.put(key, normalizeDbValue((normalizedValue as JSONObject).get(key)))
			}
			normalizedValue = map
		} else if (normalizedValue is JSONArray) {
			val list = mutableListOf<Any?>()
			var idx = 0
			val max = normalizedValue.length()
			if (max > 0) {
				do {
					val obj: Any? = normalizeDbValue(normalizedValue.get(idx++))
					// Null results, such as elements whose normalizing failed, are dropped, so the
					// list can be shorter than the array; an element that became Unit is kept.
					if (obj != null) {
						list.add(obj)
					}
				} while (idx < max)
			}
			normalizedValue = list
		} else if (normalizedValue is Int) {
			normalizedValue = (normalizedValue as Int).toLong()
		} else if (normalizedValue is Float) {
			normalizedValue = (normalizedValue as Float).toDouble()
		} else if (normalizedValue == null
			|| normalizedValue is Map<*, *>
			|| normalizedValue is List<*>
			|| normalizedValue is Boolean
			|| normalizedValue is Long
			|| normalizedValue is Double
			|| normalizedValue is String) {
			// do nothing
		} else {
			// Maps and lists matched above pass through with their contents unnormalized;
			// JSONObject.NULL reaches this branch, being an object rather than null.
			ErrorReporter.instance.reportError(
				Any::class.java.simpleName,
				createBuilder(Any::class.java.simpleName, "Any::class.java.simpleName", "Error normalizing ")
					.append(normalizedValue?.javaClass?.simpleName)
					.append(" value for DB: ")
					.append(normalizedValue)
					.toString(),
				null
			)
			normalizedValue = Unit
			// unsupported types become Unit
		}
	} catch (e: Exception) {
		ErrorReporter.instance.reportError(
			Any::class.java.simpleName,
			createBuilder(Any::class.java.simpleName, "Any::class.java.simpleName", "Error normalizing ")
				.append(normalizedValue?.javaClass?.simpleName)
				.append(" value for DB: ")
				.append(normalizedValue)
				.toString(),
			e
		)
		normalizedValue = null
	}
	return normalizedValue
}

inline fun AlertFactory.showValidationAlert(message: String, tag: String, activity: FragmentActivity?) {
	val factory = AlertFactory.Builder(message, tag, activity)
	factory.setLevel(3)
	factory.prepare()
	factory.setType(AlertFactory.AlertType.VALIDATION_ALERT)
	factory.build()
	factory.show()
}
