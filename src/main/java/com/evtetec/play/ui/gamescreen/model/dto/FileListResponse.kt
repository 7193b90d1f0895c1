package com.evtetec.play.ui.gamescreen.model.dto

/**
 * [contents] will contain a list of files found.
 */
data class FileListResponse(private val contents: List<HashMap<String, String>>)
