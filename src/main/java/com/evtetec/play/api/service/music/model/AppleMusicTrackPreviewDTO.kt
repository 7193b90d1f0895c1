/*
 * Holds a single nullable url; being a plain class, it lacks data-class equality, copy and
 * toString.
 */
package com.evtetec.play.api.service.music.model

class AppleMusicTrackPreviewDTO(val url : String?)
