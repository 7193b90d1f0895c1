/*
 * Shared contract for payloads: each one exposes a command name and a request id.
 */
package com.evtetec.play.ui.gamescreen.model.dto

interface BasePayload {
    val command: String
    val requestId: String
}
