/*
 * Android helpers: lifecycle and main-thread checks, a permission check that also consults the
 * permission's app-op, a debug identity string, a value-type test, locked map iteration and bitmap
 * encoding. ensureMainThread combines isMainThread with checkState, which throws
 * IllegalStateException when the check fails.
 */
package app.util2

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.os.Process
import android.util.Base64
import androidx.core.content.PermissionChecker
import androidx.lifecycle.Lifecycle
import java.io.ByteArrayOutputStream

fun isResumed(lifecycle: Lifecycle): Boolean {
    // RESUMED is the highest lifecycle state, so this is true only while the lifecycle is exactly
    // resumed.
    return lifecycle.currentState >= Lifecycle.State.RESUMED
}

fun appendIdentity(instance: Any?, builder: StringBuilder) {
	if (instance == null) {
		builder.append("null")
	} else {
		val simpleClassName = instance.javaClass.simpleName
		var className: String
		// Anonymous classes have an empty simple name, so the part after the last dot of the
		// binary name is used instead; for a class named a.b.Outer$1 this appends Outer$1{
		// followed by the hex identity hash.
		if (simpleClassName.length <= 0) {
			val name = instance.javaClass.name
			val packageEnd = name.lastIndexOf('.')
			if (packageEnd > 0) {
				className = name.substring(packageEnd + 1)
			} else {
				className = name
			}
		} else {
			className = simpleClassName
		}
		builder.append(className)
		builder.append('{')
		builder.append(Integer.toHexString(System.identityHashCode(instance)))
	}
}

fun ensureMainThread() {
	checkState(isMainThread(), "Not in application's main thread")
}

fun checkPermissionStatus(context: Context, permission: String): Int {
	val myPid = Process.myPid()
	val myUid = Process.myUid()
	val packageName = context.packageName
	// The runtime permission for this process is checked first, and only a grant goes on to the
	// app-op check, so a missing permission returns PERMISSION_DENIED without touching
	// AppOpsManager.
	if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_GRANTED) {
		// A permission with no app-op counts as granted; otherwise the op is noted for this
		// package, and any mode other than MODE_ALLOWED yields PERMISSION_DENIED_APP_OP.
		val op = AppOpsManager.permissionToOp(permission)
		if (op == null) {
			return PackageManager.PERMISSION_GRANTED
		} else {
			var withPackageName = packageName
			if (packageName == null) {
				val packageInfos = context.packageManager.getPackagesForUid(myUid)
				if (packageInfos == null || packageInfos.isEmpty()) {
					return PackageManager.PERMISSION_DENIED
				}

				// first package matching UID
				withPackageName = packageInfos[0]
			}
			val appOpsManager = context.getSystemService(AppOpsManager::class.java)

			val mode = appOpsManager!!.noteProxyOpNoThrow(op, withPackageName)
			if (mode != AppOpsManager.MODE_ALLOWED) {
				// denied by the app op
				return PermissionChecker.PERMISSION_DENIED_APP_OP
			}
		}
		return PackageManager.PERMISSION_GRANTED
	} else {
		return PackageManager.PERMISSION_DENIED
	}
}

fun isMainThread(): Boolean {
	return Looper.getMainLooper().getThread() === Thread.currentThread()
}

fun isBoxedOrPrimitive(c: Class<*>): Boolean {
    // True for non-void primitives, String and the eight boxed wrappers; for example Integer and
    // int pass, while Void and Object fail.
    return c.isPrimitive && c != Void.TYPE
			|| c == String::class.java
			|| c == Double::class.javaObjectType
			|| c == Double::class.javaPrimitiveType
			|| c == Float::class.javaObjectType
			|| c == Float::class.javaPrimitiveType
			|| c == Long::class.javaObjectType
			|| c == Long::class.javaPrimitiveType
			|| c == Int::class.javaObjectType
			|| c == Int::class.javaPrimitiveType
			|| c == Short::class.javaObjectType
			|| c == Short::class.javaPrimitiveType
			|| c == Char::class.javaObjectType
			|| c == Char::class.javaPrimitiveType
			|| c == Byte::class.javaObjectType
			|| c == Byte::class.javaPrimitiveType
			|| c == Boolean::class.javaObjectType
			|| c == Boolean::class.javaPrimitiveType
}

fun <T> firstOrNull(iterator: Iterator<T>): T? {
	return if (iterator.hasNext()) iterator.next() else null
}

fun <K, V> forEachEntry(map: Map<K, V>, action: Function1<Map.Entry<K, V>, Unit>) {
	// Empty maps return before locking; otherwise the whole walk runs synchronized on the map
	// object, so action runs while that lock is held.
	if (map.isEmpty()) {
		return
	}
	synchronized(map) {
		for (entry in map) {
			action.invoke(entry)
		}
	}
}

fun bitmapToBase64(bitmap: Bitmap): String {
	val output = ByteArrayOutputStream()
	// A quality-100 JPEG drops any alpha channel, and NO_WRAP keeps the Base64 text on a single
	// line.
	bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
	return Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP)
}
