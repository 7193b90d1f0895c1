/*
 * Binds the sign-in reminder layout to four variables: localization keys, an action context, a
 * click listener and a marker name. Each setter stores its value, ORs its own dirty bit under the
 * lock, notifies the same property id that setVariable() routes to it, and requests a rebind.
 * executeBindings() then takes and clears the flags and redoes only the groups whose mask matches:
 * the five remote texts, the two click listeners, or the marker image. invalidateAll() sets bit
 * 16, which every mask includes, so the constructor's call binds everything once.
 */
package app.ui.binding2

import android.util.SparseIntArray
import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import app.notification2.ViewBinder
import com.bumptech.glide.Glide
import com.evtetec.play.R
import com.evtetec.play.api.database.gameboard.model.SignInReminderLocalizationKeys
import com.evtetec.play.ui.util.AssetUtil
import io.reactivex.disposables.CompositeDisposable
class SignInReminderBinding private constructor(bindingComponent: DataBindingComponent, view: View, objs: Array<Any?>) : SignInReminderBindingBase(bindingComponent, view, 0, objs[7] as FrameLayout, objs[6] as TextView, objs[4] as TextView, objs[1] as ImageView, objs[5] as Button, objs[3] as TextView, objs[2] as TextView) {
    /**
     * Bits: 1 keys, 2 actionContext, 4 click listener, 8 markerName, 16 full rebind. init
     * overwrites the -1 through invalidateAll().
     */
    private var mDirtyFlags = -1L

    /**
     * Eight is the slot count for mapBindings. The private constructor reads slots 0 to 7, and
     * sViewsWithIds puts the bottomGuideline view in slot 7.
     */
    constructor(bindingComponent: DataBindingComponent, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds))

    init {
        ensureBindingComponentIsNotNull(ViewBinder::class.java)
        notNowView.setTag(null)
        descriptionView.setTag(null)
        imageView.setTag(null)
        (objs[0] as ConstraintLayout).setTag(null)
        signInButton.setTag(null)
        subtitleView.setTag(null)
        titleView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Sets bit 2 so that executeBindings() rebinds every remote text with the new context.
     */
    override fun setViewModel(actionContext: CompositeDisposable?) {
        this.actionContext = actionContext
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 2
        }
        this.notifyPropertyChanged(34)
        this.requestRebind()
    }

    /**
     * Bit 1 sits only in mask 19, so new keys resend the texts and touch neither the listeners nor
     * the image.
     */
    override fun setLocalizationKeys(localizationKeys: SignInReminderLocalizationKeys?) {
        this.localizationKeys = localizationKeys
        synchronized(this) { this.mDirtyFlags = mDirtyFlags or 1 }
        this.notifyPropertyChanged(67)
        this.requestRebind()
    }

    /**
     * Bit 4 sits only in mask 20, so a new listener is set on both buttons without resending any
     * text.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
        synchronized(this) { mDirtyFlags = mDirtyFlags or 4 }
        this.notifyPropertyChanged(68)
        this.requestRebind()
    }

    override fun setMarkerName(markerName: String?) {
        this.markerName = markerName
        synchronized(this) {
            this.mDirtyFlags = mDirtyFlags or 8
        }
        this.notifyPropertyChanged(73)
        this.requestRebind()
    }

    /**
     * Returns false, and stores nothing, for any id other than these four. A value of the wrong
     * type for one of them throws ClassCastException at its cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            34 -> setViewModel(variable as CompositeDisposable?)
            67 -> setLocalizationKeys(variable as SignInReminderLocalizationKeys?)
            68 -> setOnClickListener(variable as OnClickListener?)
            73 -> setMarkerName(variable as String?)
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // Read and clear under one lock, so a setter that runs during executeBindings() marks a fresh pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val localizationKeys = this.localizationKeys
        val actionContext = this.actionContext
        val onClickListener = this.onClickListener
        val markerName = this.markerName
        // Mask 19 is bits 16, 2 and 1, so a full rebind, new keys or a new action context each
        // resend all five texts. For example, setMarkerName() alone leaves the flags at 8. That
        // gives 0 here, 0 for mask 20 and 8 for mask 24, so only the image reloads.
        val keysDirty = dirtyFlags and 19L
        var descriptionKey: String? = null
        var titleKey: String? = null
        var subtitleKey: String? = null
        var signInButtonKey: String? = null
        var notNowKey: String? = null
        // If keysDirty is set but there is no keys object, the five keys stay null and the texts
        // are still rebound below with null keys.
        if (keysDirty != 0L && localizationKeys != null) {
            descriptionKey = localizationKeys.descriptionKey
            titleKey = localizationKeys.titleKey
            subtitleKey = localizationKeys.subtitleKey
            signInButtonKey = localizationKeys.signInButtonKey
            notNowKey = localizationKeys.notNowKey
        }

        val markerDirty = dirtyFlags and 24L

        // Mask 20 is bits 16 and 4. Both buttons share the one listener, and a null listener is
        // passed on as given.
        if (dirtyFlags and 20L != 0L) {
            notNowView.setOnClickListener(onClickListener)
            signInButton.setOnClickListener(onClickListener)
        }

        // Each call gets the matching key and actionContext; every other argument is a fixed null
        // or false.
        if (keysDirty != 0L) {
            mBindingComponent.getViewBinder().bindRemoteText(
                notNowView,
                null,
                notNowKey,
                null,
                null,
                null,
                null,
                false,
                null,
                actionContext,
                false
            )
            mBindingComponent.getViewBinder().bindRemoteText(
                descriptionView,
                null,
                descriptionKey,
                null,
                null,
                null,
                null,
                false,
                null,
                actionContext,
                false
            )
            mBindingComponent.getViewBinder().bindRemoteText(
                signInButton,
                null,
                signInButtonKey,
                null,
                null,
                null,
                null,
                false,
                null,
                actionContext,
                false
            )
            mBindingComponent.getViewBinder().bindRemoteText(
                subtitleView,
                null,
                subtitleKey,
                null,
                null,
                null,
                null,
                false,
                null,
                actionContext,
                false
            )
            mBindingComponent.getViewBinder().bindRemoteText(
                titleView,
                null,
                titleKey,
                null,
                null,
                null,
                null,
                false,
                null,
                actionContext,
                false
            )
        }

        // Mask 24 is bits 16 and 8. A null marker name skips the load, so the image view keeps
        // whatever it showed before.
        if (markerDirty != 0L) {
            val imageView = this.imageView
            if (markerName != null) {
                Glide.with(imageView)
                    .load(AssetUtil.buildUri(imageView.context, assetFolder = "markers", fileName = markerName, extension = ".png"))
                    .into(imageView)
            }
        }
    }

    /**
     * Read under the same lock the setters take, so a bit ORed in by a setter on another thread is
     * seen.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return this.mDirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // Replaces the flags rather than ORing them; bit 16 is in every mask executeBindings() tests.
        synchronized(this) { this.mDirtyFlags = 16L }
        this.requestRebind()
    }

    override fun onFieldChange(fieldId: Int, obj: Any?, propertyId: Int): Boolean {
        return false
    }

    companion object {
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.bottomGuideline, 7)
        }
    }
}
