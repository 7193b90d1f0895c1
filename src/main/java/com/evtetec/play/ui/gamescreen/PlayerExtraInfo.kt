package com.evtetec.play.ui.gamescreen

import com.evtetec.play.ui.gamescreen.model.dto.PlayerManagementResponse

/**
 * A player beside the guest, as the page reads a player.
 */
typealias PlayerExtraInfo = PlayerManagementResponse
