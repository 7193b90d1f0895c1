/*
 * Pairs a required id with a required productId; neither can be null.
 */
package com.evtetec.play.api.database.purchase.model

data class GoogleStoreProduct(val id: String, val productId: String)
