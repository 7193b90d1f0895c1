/*
 * Hosts a shop screen whose parameters come from intent extras, which are read lazily on first
 * use. onCreate finishes at once without a shop id; otherwise it paints the container with the
 * extra's color or a default and puts a ShopFragment into it. onStart may show a disclaimer alert
 * and loads the game detail into game, which loadSelectedProduct needs. A selected product id is
 * kept in pendingProductId, and once the Navigator stream emits, onResume loads it again. The
 * ShopModal callbacks are forwarded to the fragment in mainContainer.
 */
package com.evtetec.play.ui.purchase

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat

import com.evtetec.play.api.database.game.model.Game
import com.evtetec.play.api.managers.game.GameDetailManager
import com.evtetec.play.api.managers.marker.MarkerManager
import com.evtetec.play.core.logging.Logger
import com.evtetec.play.ui.R
import com.evtetec.play.ui.base.BaseActivity
import com.evtetec.play.ui.common.unsafeLazy
import com.evtetec.play.ui.databinding.ActivityShopBinding
import com.evtetec.play.ui.di.PlayUiComponentProvider
import com.evtetec.play.ui.navigation.Navigator
import com.evtetec.play.ui.purchase.shop.contract.ShopContract
import com.evtetec.play.ui.binding.PlayDataBindingUtil
import app.download.ColorUtils.resolveColor

import javax.inject.Inject

import kotlin.reflect.KClass

class ShopActivity : BaseActivity(), ShopContract.View, ShopModal.ShopModalListener {

    /**
     * Each extra is read once per instance; onNewIntent calls recreate, so the new instance reads
     * the new intent.
     */
    private val shopId by unsafeLazy { intent?.getStringExtra("shopId") }

    private val shopBackgroundColor by unsafeLazy { intent?.getStringExtra("shopBackgroundColor") }

    private val selectedGameContentReferenceId by unsafeLazy { intent?.getStringExtra("selectedGameContentReferenceId") }

    private val selectedProductReferenceId by unsafeLazy { intent?.getStringExtra("selectedProductReferenceId") }

    private val locationId by unsafeLazy { intent?.getStringExtra("locationId") }

    private val gameId by unsafeLazy { intent?.getStringExtra("gameId") }

    private val parkId by unsafeLazy { intent?.getStringExtra("parkId") }

    /**
     * Falls back to false when there is no intent or the extra is absent.
     */
    private val startedFromGame by unsafeLazy { intent?.getBooleanExtra("startedFromGame", false) ?: false }
    /**
     * Set only by the Navigator subscription in loadSelectedProduct and cleared in onResume once
     * pendingProductId holds a value.
     */
    private var resumePending = false
    private var pendingProductId: String? = null
    /**
     * Filled asynchronously by the loadGameDetail subscription in onStart; until then
     * loadSelectedProduct does nothing.
     */
    private var game: Game? = null

    @Inject
    lateinit var gameDetailManager: GameDetailManager

    @Inject
    lateinit var markerManager: MarkerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as PlayUiComponentProvider).component.inject(this)

        // Without a shop id there is nothing to show, so the activity is finished and no content
        // view or fragment is created.
        if (shopId.isNullOrBlank()) {
            Logger.log(ShopActivity::class.java, "Invalid value for shopId: $shopId")
            finish()
            return
        }

        val binding: ActivityShopBinding = PlayDataBindingUtil.inflate(this, R.layout.activity_shop)
        setContentView(binding.root)

        val backgroundColor = if (!shopBackgroundColor.isNullOrBlank()) {
            // The non-null assertion holds because the branch is taken only for a non-blank value.
            resolveColor(shopBackgroundColor!!, this)
        } else {
            Logger.log(binding.javaClass, "No shop background color: $shopBackgroundColor")
            ContextCompat.getColor(this, R.color.shop_default_background)
        }

        binding.mainContainer.background = ColorDrawable(backgroundColor)

        val fragmentManager = supportFragmentManager
        if (fragmentManager != null) {
            val transaction = fragmentManager.beginTransaction()

            val fragment = ShopFragment.newInstance(
                shopId!!,
                startedFromGame,
                selectedGameContentReferenceId,
                selectedProductReferenceId
            )
            transaction.replace(R.id.mainContainer, fragment, null)

            // A plain commit after the state is saved throws IllegalStateException, so this path
            // commits allowing state loss and runs the transaction at once.
            if (fragmentManager.isStateSaved) {
                transaction.commitAllowingStateLoss()
                fragmentManager.executePendingTransactions()
            } else {
                transaction.commit()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Recreating rebuilds the activity, so the lazy extras and the fragment are set up again
        // from the new intent.
        recreate()
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared only when a product id is stored; if the id is null the flag stays
        // set for the next resume.
        if (resumePending) {
            pendingProductId?.let {
                loadSelectedProduct(it)
                resumePending = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val compositeDisposable = compositeDisposable()
        // All four ids and the disposable container must be present; otherwise no game is loaded
        // and game stays null.
        if (shopId.isNullOrBlank() || gameId.isNullOrBlank() || locationId.isNullOrBlank() || parkId.isNullOrBlank() || compositeDisposable == null) {
            Logger.log(ShopActivity::class.java, "Invalid value(s), shopId: $shopId, disposable: $compositeDisposable")
            return
        }

        val prefs = getSharedPreferences("iapPreference", Context.MODE_PRIVATE)
        var showModal = false

        // The type is fixed to Boolean, so the Boolean branch runs and reads the flag with false
        // as its default.
        val preferenceType: KClass<*> = Boolean::class
        when (preferenceType) {
            String::class, java.lang.String::class ->
                showModal = prefs.getString("showShopModalPreference", showModal as String) as Boolean
            Int::class, java.lang.Integer::class ->
                showModal = prefs.getInt("showShopModalPreference", showModal as Int) as Boolean
            Boolean::class, java.lang.Boolean::class ->
                showModal = prefs.getBoolean("showShopModalPreference", showModal)
            Float::class, java.lang.Float::class ->
                showModal = prefs.getFloat("showShopModalPreference", showModal as Float) as Boolean
            Long::class, java.lang.Long::class ->
                showModal = prefs.getLong("showShopModalPreference", showModal as Long) as Boolean
            else -> {
                Logger.log(prefs.javaClass.simpleName, "Unsupported preference type")
            }
        }


        // A missing key also yields false, so the disclaimer is shown until true is stored under
        // that key.
        if (!showModal) {
            compositeDisposable()?.add(
                alertHelper()
                    .showAlert("playShopModalDisclaimerHeader", "playShopModalDisclaimerMessage", "alertOk")
                    .subscribe { }
            )
        }

        // The loaded game replaces any earlier value; the subscription is held by the composite
        // disposable.
        compositeDisposable.add(
            gameDetailManager.loadGameDetail(gameId!!, locationId!!, parkId!!, homeSchedulerWithErrorHandling())
                .subscribe { loadedGame -> game = loadedGame }
        )
    }

    /**
     * Does nothing unless the game and all three ids are loaded and a disposable container exists;
     * in that case no product id is remembered.
     */
    fun loadSelectedProduct(selectedInGameProductReference: String) {
        if (game != null && locationId != null && parkId != null && gameId != null) {
            compositeDisposable()?.let {
                // remember which product was selected so it can be loaded again on resume
                pendingProductId = selectedInGameProductReference
                // resumePending is set only when the Navigator stream emits, so onResume replays
                // the product only after that.
                it.add(Navigator.from(this).subscribe { resumePending = true })
            }
        }
    }

    /**
     * The safe cast makes this a no-op when mainContainer holds no ShopFragment, for example after
     * onCreate finished early.
     */
    override fun onRefreshFragment() {
        (supportFragmentManager.findFragmentById(R.id.mainContainer) as? ShopFragment)?.shouldRefresh = true
    }

    override fun onRefreshShop() {
        (supportFragmentManager.findFragmentById(R.id.mainContainer) as? ShopFragment)?.shouldRefresh = true
    }

    /**
     * Selection is forwarded to the fragment and not stored here, so it is lost if no ShopFragment
     * is attached.
     */
    override fun onProductSelected(productId: String) {
        (supportFragmentManager.findFragmentById(R.id.mainContainer) as? ShopFragment)?.selectProduct(productId)
    }

    override fun finishActivity() {
        finish()
    }

}
