/*
 * Shows one shop's coin products as a vertical column of buttons and starts a Play Billing
 * purchase for the tapped one. onCreate builds the billing client with this fragment as its
 * purchase listener. onViewCreated reads the shop entry and the whole product table once, orders
 * the shop's products, then reads their localized names before adding the buttons on the main
 * thread. A tap queries the store for that product id and launches the billing flow, and
 * onPurchasesUpdated reports the result through shouldRefresh. The view subscription ends in
 * onDestroyView, but the billing client lives until onDestroy, so it outlasts view recreation.
 */
package com.evtetec.play.ui.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.achievement.readResponse
import app.result.Response2
import app.rx.transform.LocalizationManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.evtetec.play.api.database.purchase.model.ProductDTO
import com.evtetec.play.api.database.purchase.model.ShopDTO
import com.evtetec.play.core.logging.Logger
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

/**
 * The shop of one shop id: its catalog's products (shop/<shop id>, each at product/<id>), one button
 * each in display order, named in the guest's language; the one the game selected (by its game
 * reference, or holding the selected game content) shows selected. A product is bought through the
 * store's billing; only a paid purchase changes the shop's content.
 */
class ShopFragment : Fragment(), PurchasesUpdatedListener {

    /** Set when the shop's content may have changed (a product was paid); the products shown are read once, as the view is made. */
    var shouldRefresh = false

    /**
     * Null before onCreate and after onDestroy; selectProduct does nothing while it is null.
     */
    private var billingClient: BillingClient? = null

    /**
     * clear() rather than dispose() in onDestroyView, so a recreated view can add its subscription
     * again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the fragment is the listener, every purchase result comes back through
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(requireContext()).setListener(this).enablePendingPurchases().build()
    }

    /**
     * Buttons are appended in onViewCreated, so the order they are added is the on-screen order.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val database = FirebaseDatabase.getInstance()
        // Either selection id may be null, and then its matching rule is skipped.
        val selectedProduct = requireArguments().getString("selectedProductReferenceId")
        val selectedContent = requireArguments().getString("selectedGameContentReferenceId")
        // combineLatest waits for both reads, and take(1) keeps only the first pair, so later
        // database changes do not update the list. Example: coinProducts [{productId b,
        // displayOrder 2}, {productId a, displayOrder 1}] with only a in the product table gives
        // [a], because mapNotNull drops b. A missing shop result gives no buttons.
        disposables.add(Flowable.combineLatest(
            database.reference.child("shop").child(requireArguments().getString("shopId")!!).readResponse { it.getValue(ShopDTO::class.java) },
            database.reference.child("product").readResponse { snapshot ->
                snapshot.children.associate { it.key!! to it.getValue(ProductDTO::class.java)!!.apply { key = it.key!! } }
            },
            BiFunction<Response2<ShopDTO>, Response2<Map<String, ProductDTO>>, List<ProductDTO>> { shop, products ->
                shop.resultValue?.coinProducts.orEmpty().sortedBy { it.displayOrder }.mapNotNull { products.resultValue?.get(it.productId) }
            }).take(1).toObservable()
            .flatMap { products ->
                LocalizationManager(database).readTexts(*products.mapNotNull { it.nameTextKey }.toTypedArray()).take(1)
                    .map { texts -> products to texts.value.orEmpty() }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (products, texts) ->
                products.forEach { product ->
                    (view as ViewGroup).addView(Button(view.context).apply {
                        // Without a localized text the key itself is shown; a product without a
                        // nameTextKey gets no text.
                        text = texts[product.nameTextKey] ?: product.nameTextKey
                        // The store's product id is preferred. Otherwise the database key is sent,
                        // and it must match a store product to be bought.
                        setOnClickListener { selectProduct(product.googleStoreProductId ?: product.key) }
                        // && binds tighter than ||, so either rule alone selects. Example:
                        // selectedProduct g1 selects a product whose gameReference is g1, whatever
                        // its contents.
                        isSelected = selectedProduct != null && product.gameReference == selectedProduct ||
                            selectedContent != null && product.gameContents.orEmpty().any { it.id == selectedContent }
                    })
                }
            })
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Nulling the client after ending the connection makes a later selectProduct return early.
        billingClient?.endConnection()
        billingClient = null
        super.onDestroy()
    }

    /** Starts the store's purchase of the product; a product the store does not offer is not bought, and its answer shows. */
    fun selectProduct(productId: String) {
        val client = billingClient ?: return
        // Queries one product of the in-app type, not a subscription.
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(productId)).setType(BillingClient.SkuType.INAPP).build()
        client.querySkuDetailsAsync(params) { result, skuDetails ->
            val details = skuDetails?.firstOrNull()
            // Both checks are needed: an OK response can still return no details for an unknown
            // id.
            if (result.responseCode == BillingClient.BillingResponseCode.OK && details != null) {
                client.launchBillingFlow(requireActivity(), BillingFlowParams.newBuilder().setSkuDetails(details).build())
            } else {
                // The product id is logged, and the billing debug message is also shown to the
                // user.
                Logger.log(ShopFragment::class.java, "Product $productId is not offered: ${result.debugMessage}")
                Toast.makeText(requireContext(), result.debugMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Only OK with at least one purchase counts as paid; cancellations and errors are logged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            shouldRefresh = true
        } else {
            Logger.log(ShopFragment::class.java, "Purchase not paid: ${billingResult.debugMessage}")
        }
    }

    companion object {
        /**
         * onViewCreated reads these argument keys; shopId must be non-null because it is read with
         * !!.
         */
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
