package app.playfile

import android.app.AlertDialog
import app.result.Response

/**
 * Tells the guest that the tag is taken, with the duplicate-tag title and message texts.
 */
class DuplicateTagConsumer<T>(private val owner: PlayfileFragment) : io.reactivex.functions.Consumer<T> {
    override fun accept(response: T) {
        val texts = (response as Response<*, *>).value as Map<*, *>? ?: emptyMap<String, String?>()
        val context = owner.context ?: return
        AlertDialog.Builder(context)
            .setTitle(texts["playerManagementAddPlayerDuplicateTagTitle"] as String?)
            .setMessage(texts["playerManagementAddPlayerDuplicateTagMessage"] as String?)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
