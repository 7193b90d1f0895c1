package com.evtetec.play.ui.dialog

import android.content.DialogInterface

/**
 * The confirm button of an exit dialog: the screen's listener leaves.
 */
class DialogCallback(private val listener: DialogFactory.DialogListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.onExitConfirmed()
    }
}
