/*
 * Optional theme and experience id for the avatar editor, both null by default.
 */
package com.evtetec.play.api.database.game.model

import androidx.annotation.Nullable

data class AvatarEditorConfigEntity(
    @Nullable val theme: String? = null,
    @Nullable val experienceId: String? = null
)
