/*
 * Suspending call that fetches the play id from the repository's play-id source.
 */
package app.playfile

class ApplyPlayIdCoroutine(val playFileInfo: PlayfileRepository) {

    suspend operator fun invoke() = playFileInfo.playIdSource().fetchPlayId()
}
