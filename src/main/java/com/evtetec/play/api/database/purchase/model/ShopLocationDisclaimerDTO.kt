/*
 * Raw disclaimer fields, all nullable and defaulting to null until ShopLocationDisclaimer.parse
 * checks them.
 */
package com.evtetec.play.api.database.purchase.model

data class ShopLocationDisclaimerDTO(
    val title: String? = null,
    val description: String? = null,
    val confirmationButton: String? = null,
    val header: String? = null
)
