package com.evtetec.play.ui.purchase.shop.contract

/**
 * What the shop asks of the screen that hosts it.
 */
interface ShopContract {

    interface View {
        fun onRefreshFragment()

        fun finishActivity()
    }
}
