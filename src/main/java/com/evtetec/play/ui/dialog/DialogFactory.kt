package com.evtetec.play.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.evtetec.play.ui.R

/**
 * The exit dialog of the play screens: it tells that the screen's work is done and, confirmed,
 * hands over to the screen's [DialogListener].
 */
class DialogFactory {

    interface DialogListener {
        fun onExitConfirmed()
    }

    class Builder private constructor(private val activity: Activity) {
        private var listener: DialogInterface.OnClickListener? = null

        /**
         * The dialog is shown once, at create; the listener set afterwards answers its button.
         */
        fun setListener(listener: DialogInterface.OnClickListener): Builder {
            this.listener = listener
            return this
        }

        private fun show() {
            AlertDialog.Builder(activity)
                .setMessage(R.string.expansion_download_done)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { dialog, which -> listener?.onClick(dialog, which) }
                .show()
        }

        companion object {
            fun create(activity: Activity): Builder = Builder(activity).also { it.show() }
        }
    }
}
