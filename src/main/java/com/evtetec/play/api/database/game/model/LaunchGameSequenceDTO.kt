/*
 * Groups optional video, roster and experience steps, each null when absent.
 */
package com.evtetec.play.api.database.game.model

data class LaunchGameSequenceDTO(
        val video: VideoSequenceDTO? = null,
        val roster: RosterSequenceDTO? = null,
        val experience: ExperienceSequenceDTO? = null
)
