package com.evtetec.play.ui.purchase

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.evtetec.play.core.logging.Logger

/**
 * The shop of one shop id. A product is bought through the store's billing; only a paid purchase
 * changes the shop's content.
 */
class ShopFragment : Fragment(), PurchasesUpdatedListener {

    /** Set when the shop's content may have changed (a product was paid), so it is read again. */
    var shouldRefresh = false

    private var billingClient: BillingClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billingClient = BillingClient.newBuilder(requireContext()).setListener(this).enablePendingPurchases().build()
    }

    override fun onDestroy() {
        billingClient?.endConnection()
        billingClient = null
        super.onDestroy()
    }

    /** Starts the store's purchase of the product; a product the store does not offer is not bought. */
    fun selectProduct(productId: String) {
        val client = billingClient ?: return
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(productId)).setType(BillingClient.SkuType.INAPP).build()
        client.querySkuDetailsAsync(params) { result, skuDetails ->
            val details = skuDetails?.firstOrNull()
            if (result.responseCode == BillingClient.BillingResponseCode.OK && details != null) {
                client.launchBillingFlow(requireActivity(), BillingFlowParams.newBuilder().setSkuDetails(details).build())
            } else {
                Logger.log(ShopFragment::class.java, "Product $productId is not offered: ${result.debugMessage}")
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            shouldRefresh = true
        } else {
            Logger.log(ShopFragment::class.java, "Purchase not paid: ${billingResult.debugMessage}")
        }
    }

    companion object {
        fun newInstance(shopId: String, startedFromGame: Boolean, selectedGameContentReferenceId: String?,
                        selectedProductReferenceId: String?): ShopFragment =
            ShopFragment().apply {
                arguments = Bundle().apply {
                    putString("shopId", shopId)
                    putBoolean("startedFromGame", startedFromGame)
                    putString("selectedGameContentReferenceId", selectedGameContentReferenceId)
                    putString("selectedProductReferenceId", selectedProductReferenceId)
                }
            }
    }
}
