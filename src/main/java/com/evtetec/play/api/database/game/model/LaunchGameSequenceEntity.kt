/*
 * Groups the video, roster and experience steps of a launch sequence, each optional.
 */
package com.evtetec.play.api.database.game.model

data class LaunchGameSequenceEntity(
    val video: VideoSequenceEntity? = null,
    val roster: RosterSequenceEntity? = null,
    val experience: ExperienceSequenceEntity? = null
)
