package app.util2

import android.content.Context
import android.database.Cursor
import android.view.MotionEvent
import com.google.ar.core.ArCoreApk

fun MotionEvent.getActionPointerId() : Int {
    return getPointerId(actionIndex)
}

fun Cursor.getColumnIndexSafe(name : String) : Int {
    val columnIndexDirect = getColumnIndex(name)
    return if(columnIndexDirect >= 0){
        columnIndexDirect
    }else{
        // Falls back to the backtick-quoted name and throws if that is also absent.
        getColumnIndexOrThrow("`$name`")
    }
}

fun ArCoreApk.isArCoreSupported(context: Context): Boolean {
    // Supported but not yet installed counts as false.
    return checkAvailability(context) === ArCoreApk.Availability.SUPPORTED_INSTALLED
}

fun Byte.toEightBitBinary() : String {
    // Setting bit 8 forces nine digits, so dropping the first keeps exactly eight with leading
    // zeros: 5 gives 100000101, then 00000101.
    return Integer.toBinaryString(toInt() and 0xff or 0x100).substring(1)
}

/**
 * Returns this string with its ASCII characters converted to lower case.
 * Non-ASCII characters are left unchanged.
 */
fun String.toLowerCaseAscii(): String {
    val length = length
    for (index in 0 until length) {
        if (this[index] in 'A'..'Z') {
            // If we see an uppercase character, allocate a CharArray now and lower case the
            // rest of the string. For all other characters including non-ASCII we can keep
            // using the char in the string.
            val chars = toCharArray()
            for (j in index until length) {
                val char = chars[j]
                if (char in 'A'..'Z') {
                    chars[j] = char + ('a' - 'A')
                }
            }
            return String(chars)
        }
    }

    // Edge-case: we didn't find any character to lower case, return `this`.
    return this
}
