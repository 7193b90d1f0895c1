/*
 * Holds two optional strings, autoRedeemFor and data, each defaulting to null when absent.
 */
package com.evtetec.play.api.database.purchase.model

data class GoogleStoreProductPurchaseDTO(
    val autoRedeemFor: String? = null,
    val data: String? = null,
)
