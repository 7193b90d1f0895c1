package com.evtetec.play.ui.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the full-screen media screens (the gallery).
 */
abstract class BaseMediaActivity : AppCompatActivity()
