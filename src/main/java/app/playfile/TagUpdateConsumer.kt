/*
 * Handles the response to a tag save. A successful response calls setTag(null) on the owner, and
 * an unsuccessful one reports its errorInformation. A null response makes the !! throw.
 */
package app.playfile

import app.result.ErrorReporter
import app.result.Response2

class TagUpdateConsumer<T>(private val owner: PlayfileFragment) : io.reactivex.functions.Consumer<T> {
    override fun accept(response: T) {
        val playerResponse = response as Response2<String?>?
        if (playerResponse!!.successFlag) {
            owner.setTag(null)
        } else {
            ErrorReporter.instance.reportError(
                owner.javaClass.simpleName,
                "Error updating Playfile tag: " + playerResponse.errorInformation,
                null
            )
        }
    }
}
