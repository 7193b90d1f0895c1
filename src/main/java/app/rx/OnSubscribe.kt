package app.rx

import app.result.Response2
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import java.io.File

typealias FlowEmitter = FlowableEmitter<Response2<File>>

/**
 * Unzips a downloaded archive for each subscription, emitting the folder it was unzipped to.
 */
interface OnSubscribe : FlowableOnSubscribe<Response2<File>> {
    fun unzip(emitter: FlowEmitter)

    override fun subscribe(emitter: FlowEmitter) = unzip(emitter)
}
