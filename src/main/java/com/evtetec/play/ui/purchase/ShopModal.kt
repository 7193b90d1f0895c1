package com.evtetec.play.ui.purchase

/**
 * The shop's product modal; the tree holds only what its host answers.
 */
class ShopModal {

    interface ShopModalListener {
        fun onRefreshShop()

        fun onProductSelected(productId: String)
    }
}
