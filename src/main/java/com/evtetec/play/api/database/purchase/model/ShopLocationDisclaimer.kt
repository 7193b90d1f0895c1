/*
 * Checks a nullable disclaimer DTO and builds a model only when all four text fields are
 * non-blank, returning null otherwise.
 */
package com.evtetec.play.api.database.purchase.model

import app.result.Log

data class ShopLocationDisclaimer(
    val title: String,
    val description: String,
    val confirmationButton: String,
    val header: String
) {
    companion object {
        fun parse(modal: ShopLocationDisclaimerDTO?): ShopLocationDisclaimer? {
            modal?.let {
                with(it) {
                    // One null, empty or whitespace-only field rejects the whole DTO, e.g. a blank
                    // header with a valid title still gives null.
                    if (title.isNullOrBlank() || description.isNullOrBlank() || confirmationButton.isNullOrBlank() || header.isNullOrBlank()) {
                        Log.logError(
                            ShopLocationDisclaimer::class.java,
                            "Failed to parse ShopLocationDisclaimerDTO: $it"
                        )
                        return null
                    }
                    return ShopLocationDisclaimer(title, description, confirmationButton, header)
                }
            }
            // Reached only when modal is null, which returns null without logging.
            return null
        }
    }
}
