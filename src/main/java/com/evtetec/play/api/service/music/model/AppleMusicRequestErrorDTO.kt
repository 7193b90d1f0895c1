/*
 * Carries one error entry as five nullable text fields, so any of them may be missing from the
 * parsed data.
 */
package com.evtetec.play.api.service.music.model

data class AppleMusicRequestErrorDTO(val code : String?,
                                     val detail : String?,
                                     val id : String?,
                                     val status : String?,
                                     val title : String?)
