package com.evtetec.wdpro.profile_ui.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Every call adds one more watcher, and nothing here removes it.
 */
inline fun EditText.afterTextChanged(crossinline afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable becomes the string "null".
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Only the text after the change is of interest
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Only the text after the change is of interest
        }
    })
}
