package com.evtetec.play.core.logging

import android.util.Log

/**
 * Log lines tagged with the caller: a class gives its simple name, any other tag its text.
 */
object Logger {

    fun log(tag: Any, message: String) {
        Log.d(tagOf(tag), message)
    }

    fun error(tag: Any, message: String) {
        Log.e(tagOf(tag), message)
    }

    private fun tagOf(tag: Any) = if (tag is Class<*>) tag.simpleName else tag.toString()
}
