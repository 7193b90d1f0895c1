package com.evtetec.play.ui.purchase

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.evtetec.play.R
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShopActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val database = FirebaseDatabase.getInstance()

    @After
    fun tearDown() {
        database.reference.child("localization").removeValue()
        database.reference.child("game").removeValue()
    }

    /** Job 25: the shop of a game opens with its disclaimer; the store answers a purchase unpaid, so nothing changes. */
    @Test
    fun shopShowsTheDisclaimerAndAPurchaseStaysUnpaid() {
        database.reference.child("localization/en-US/playShopModalDisclaimerHeader").setValue("Before you buy")
        database.reference.child("localization/en-US/playShopModalDisclaimerMessage").setValue("Purchases are final")
        database.reference.child("localization/en-US/alertOk").setValue("OK")
        database.reference.child("game/g1").setValue(mapOf("title" to "Space Race"))
        val intent = Intent(app, ShopActivity::class.java).putExtra("shopId", "shop1").putExtra("gameId", "g1")
            .putExtra("locationId", "ride1").putExtra("parkId", "park1").putExtra("startedFromGame", true)
        val shop = Robolectric.buildActivity(ShopActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val disclaimer = ShadowDialog.getLatestDialog()
        assertEquals("Purchases are final", disclaimer.findViewById<TextView>(android.R.id.message).text.toString())

        shop.onProductSelected("coins_100")
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = shop.supportFragmentManager.findFragmentById(R.id.mainContainer) as ShopFragment
        assertFalse(fragment.shouldRefresh)
        assertNull(shadowOf(shop).nextStartedActivity)
        assertFalse(shop.isFinishing)
    }
}
