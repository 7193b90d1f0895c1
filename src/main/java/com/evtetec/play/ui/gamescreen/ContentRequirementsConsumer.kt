/*
 * Handles a game-requirements response. On success with a value, it asks the activity for access
 * to the payload's pack and passes a ContentAccessRequestHandler that later replies with that same
 * pack id. Otherwise it reports a non-retryable failure for the request.
 */
package com.evtetec.play.ui.gamescreen

import app.result.Response2
import com.evtetec.play.api.database.game.model.GameContentRequirementsEntity
import com.evtetec.play.api.database.game.model.PackRequirementEntity
import com.evtetec.play.ui.gamescreen.model.dto.GameContentAccessPayload
import io.reactivex.rxjava3.functions.Consumer

class ContentRequirementsConsumer<T>(private val payload: GameContentAccessPayload, private val activity: GameScreenActivity)
    : Consumer<T> {
    override fun accept(t: T) {
        val response = t as Response2<GameContentRequirementsEntity>
        val requirements = response.resultValue
        if (response.successFlag && requirements != null) {
            val packId: String = payload.packID
            // getValue throws NoSuchElementException when packID has no entry, rather than
            // returning null.
            val packRequirement: PackRequirementEntity = requirements.parsedPacks.getValue(packId)
            activity.requestContentAccess(ContentAccessRequestHandler(activity, payload, packId), packId, packRequirement)
        } else {
            activity.reportFailure(payload.requestId, isRetryable = false, message = "Error getting game requirements")
        }
    }
}
