/*
 * Robolectric test in which a game page's SHOP_OPEN request makes GameScreenActivity start
 * ShopActivity. It seeds a location chain, the game, its shop catalog, products and localized
 * strings in Firebase, then posts the request through the "PlayApi" bridge. The started intent is
 * used to build the shop, which is checked for its disclaimer dialog, the order of its product
 * buttons and which button is selected. Clicking a product ends with the billing-unavailable
 * toast, leaving the fragment without a refresh pending and the activity still open.
 */
package com.evtetec.play.ui.purchase

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.evtetec.play.R
import com.evtetec.play.ui.gamescreen.GameScreenActivity
import com.evtetec.play.ui.gamescreen.bindUnityService
import com.evtetec.play.ui.gamescreen.PlayGameJSCommunication
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopActivityTest {

    @After
    fun tearDown() {
        // Deletes the default FirebaseApp that this test wrote to.
        FirebaseApp.getInstance().delete()
    }

    /**
     * The game's shop request opens its shop with its disclaimer, showing the game's products
     * in their order, the game's choice selected; the store answers a purchase "billing unavailable", so nothing changes.
     */
    @Test
    fun theGameOpensItsShopWhosePurchaseStaysUnpaid() {
        // The locations as the Application reads them at its start.
        val locations = FirebaseDatabase.getInstance().reference.child("location")
        // The locations form a chain ride1 → mk → wdw through "parent"; the game is opened at
        // ride1.
        locations.child("wdw").setValue(mapOf("type" to "Resort", "name" to "World Resort"))
        locations.child("mk").setValue(mapOf("type" to "Park", "name" to "Kingdom Park", "parent" to "wdw"))
        locations.child("ride1").setValue(mapOf("type" to "Attraction", "name" to "Space Ride", "parent" to "mk"))
        // Registers the Unity service binder before the activity starts, since Robolectric binds
        // none by itself.
        bindUnityService()
        val database = FirebaseDatabase.getInstance().reference
        database.child("game/g1").setValue(mapOf("title" to "Space Race"))
        // coins has displayOrder 2 and pack has 1, so the buttons show pack first: "Rocket pack",
        // then "100 coins".
        database.child("shop/g1").setValue(mapOf("name" to "shopSpaceRace", "catalog" to mapOf(
            "a" to mapOf("productId" to "coins", "displayOrder" to 2), "b" to mapOf("productId" to "pack", "displayOrder" to 1))))
        database.child("product/coins").setValue(mapOf("name" to "productCoins", "skuAndroidProductId" to "coins_100"))
        // pack's gameReference "rocketPack" matches the productId in the SHOP_OPEN payload, which
        // makes its button the selected one.
        database.child("product/pack").setValue(mapOf("name" to "productPack", "skuAndroidProductId" to "pack_rockets", "gameReference" to "rocketPack"))
        // other is absent from the shop's catalog, so it gets no button and the shop shows only
        // two.
        database.child("product/other").setValue(mapOf("name" to "productOther", "skuAndroidProductId" to "other"))
        database.child("localization/en-US/productCoins").setValue("100 coins")
        database.child("localization/en-US/productPack").setValue("Rocket pack")
        // The disclaimer dialog's message is looked up under this key.
        database.child("localization/en-US/playShopModalDisclaimerMessage").setValue("Purchases are final")
        val intent = Intent(RuntimeEnvironment.getApplication(), GameScreenActivity::class.java)
            .putExtra(GameScreenActivity.EXTRA_GAME_ID, "g1").putExtra(GameScreenActivity.EXTRA_LOCATION_ID, "ride1")
        val game = Robolectric.buildActivity(GameScreenActivity::class.java, intent).setup().get()
        val bridge = shadowOf(game.findViewById<WebView>(R.id.webView)).getJavascriptInterface("PlayApi") as PlayGameJSCommunication

        // The payload names the content and the product the game wants to show.
        bridge.postMessage("""{"reqId":"1","command":"SHOP_OPEN","type":"request","payload":{"contentId":"rockets","productId":"rocketPack"}}""")
        // nextStartedActivity takes the intent the game screen started, which is then checked and
        // reused.
        val opened = shadowOf(game).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("startedFromGame", false))
        // The shop is built from the very intent the game started, extras included.
        val shop = Robolectric.buildActivity(ShopActivity::class.java, opened).setup().get()
        // Idles the main looper so the disclaimer dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Purchases are final", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())

        // The fragment's root view is the container of the product buttons, in display order.
        val fragment = shop.supportFragmentManager.findFragmentById(R.id.mainContainer) as ShopFragment
        val products = fragment.requireView() as ViewGroup
        assertEquals(listOf("Rocket pack", "100 coins"), (0 until products.childCount).map { (products.getChildAt(it) as Button).text.toString() })
        // The shop opens at the product the game chose.
        assertEquals(listOf(true, false), (0 until products.childCount).map { products.getChildAt(it).isSelected })
        // Clicks the first button, the Rocket pack.
        products.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Billing is not available on this device", ShadowToast.getTextOfLatestToast())
        // After the failed purchase, the fragment has no refresh pending and the shop stays open.
        assertFalse(fragment.shouldRefresh)
        assertFalse(shop.isFinishing)
    }
}
