/*
 * Holds two product ids and a creation time in milliseconds, all required and non-null.
 */
package com.evtetec.play.api.database.purchase.model

data class PendingPurchaseData(
    val coinProductId: String,
    val googleStoreProductId: String,
    val createdAtMillis: Long,
)
