package com.evtetec.play.ui.music.manager

import javax.inject.Inject

/**
 * The Apple Music account full tracks would play through. No Apple Music sign-in exists in the
 * app, so [MusicPlayer] plays each song's preview.
 */
class AppleMusicManager @Inject constructor()
