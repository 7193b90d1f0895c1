/*
 * Abstract shape of a message: command, payload, request id and type.
 */
package com.evtetec.play.ui.gamescreen.model.dto

/**
 * Play API Message.
 */
abstract class PlayApiMessage {
    abstract val command: String
    abstract val payload: Any?
    abstract val requestId: String
    abstract val type: String
}
