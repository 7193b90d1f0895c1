package com.evtetec.play.ui.gamescreen.model.dto

/**
 * [data] is the content of the file and [fileName] is its name.
 */
data class FileReadResponse(private val data: String, private val fileName: String)
