/*
 * Binds a trophy-section card to four variables: section, data, items and a view model. Each has
 * its own dirty bit, set by its setter, which then notifies the id setVariable() maps to it and
 * requests a rebind. executeBindings() takes and clears the flags and derives header text,
 * description, sponsor name, colors and visibilities from the section. It writes those to the
 * views only when the section bit or the full-rebind bit is set. The banner is rebound when
 * section or data change, the presented-by text when the view model changes, and the sponsor
 * layout when items or the view model change.
 */
package app.ui.binding2

import android.graphics.LightingColorFilter
import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import app.challenges.model.TrophySection
import app.download.ColorUtils
import app.notification2.ViewBinder
import com.evtetec.play.R
import com.evtetec.play.api.database.gameboard.model.Sponsor
import androidx.databinding.adapters.TextViewBindingAdapter
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList

class SponsorCardBinding private constructor(bindingComponent: DataBindingComponent, view: View, objs: Array<Any?>) : TrophyCaseBinding(bindingComponent, view, 0, objs[5] as LinearLayout, objs[4] as TextView, objs[13] as Guideline, objs[14] as Guideline, objs[3] as ImageView, objs[2] as ImageView, objs[1] as ImageView, objs[11] as FrameLayout, objs[9] as TextView, objs[15] as ImageView, objs[8] as ConstraintLayout, objs[10] as TextView) {
    /**
     * Bits: 1 section, 2 data, 4 items, 8 viewModel, 16 full rebind. Bits 32 to 256 are set only
     * inside executeBindings().
     */
    private var mDirtyFlags: Long = -1L
    /**
     * These three text views are not handed to the base class. executeBindings() fills them with
     * two fixed remote-text keys and the section description.
     */
    private val letsplayButton: TextView = objs[12] as TextView
    private val triviaAtText: TextView = objs[6] as TextView
    private val sponsorText: TextView = objs[7] as TextView

    /**
     * Sixteen is the slot count, and the constructor reads slots 0 to 15. sViewsWithIds fills
     * slots 13, 14 and 15 with the two guidelines and the fillerCenter image.
     */
    constructor(bindingComponent: DataBindingComponent, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, sViewsWithIds))

    init {
        ensureBindingComponentIsNotNull(ViewBinder::class.java)
        contentLayout.setTag(null)
        headerView.setTag(null)
        leftIcon.setTag(null)
        rightIcon.setTag(null)
        actionIcon.setTag(null)
        (objs[0] as ConstraintLayout).setTag(null)
        letsplayButton.setTag(null)
        triviaAtText.setTag(null)
        sponsorText.setTag(null)
        bannerContainer.setTag(null)
        presentedByView.setTag(null)
        sponsorLayout.setTag(null)
        sponsorNameView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setViewModel(viewModel: CompositeDisposable?) {
        this.mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 8L }
        this.notifyPropertyChanged(34)
        this.requestRebind()
    }

    override fun setSection(section: TrophySection?) {
        this.mSection = section
        synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
        this.notifyPropertyChanged(67)
        this.requestRebind()
    }

    override fun setData(data: Any?) {
        this.mData = data
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
        this.notifyPropertyChanged(93)
        this.requestRebind()
    }

    override fun setItems(items: ArrayList<Any>?) {
        this.mItems = items
        synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
        this.notifyPropertyChanged(111)
        this.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            34 -> setViewModel(variable as CompositeDisposable?)
            67 -> setSection(variable as TrophySection?)
            93 -> setData(variable)
            // The cast is unchecked, so any ArrayList passes it whatever its element type; a value
            // that is not a list still throws ClassCastException.
            111 -> @Suppress("UNCHECKED_CAST") setItems(variable as ArrayList<Any>?)
            else -> return false
        }
        return true
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val section = this.mSection
        val data = this.mData
        val items = this.mItems
        val viewModel = this.mViewModel
        // These defaults never reach a view. Every value set under mask 17 or 19 is read only in
        // blocks whose mask is the same or a subset, since 17 lies within 19.
        var colorFilter: LightingColorFilter? = null
        var backgroundColor = 0
        var headerText: String? = null
        var description: String? = null
        var headerKey: String? = null
        var sponsorName: String? = null
        var descriptionVisibility = 0
        var sponsorVisibility = 0
        var sectionActionContext: CompositeDisposable? = null
        // Mask 19 is bits 16, 2 and 1. If only setData() ran, the flags are 2. This block is
        // entered for the action context, the mask-17 part is skipped, and below only the banner
        // is rebound, with the new data and the section's current context.
        if (dirtyFlags and 19L != 0L) {
            if (dirtyFlags and 17L != 0L) {
                var sponsor: Sponsor? = null
                var colorKey: String? = null
                // With a null section every derived value stays null, both visibility checks give
                // GONE, and ColorUtils is still called with a null colorKey.
                if (section != null) {
                    sponsor = section.sponsor
                    headerText = section.headerText
                    description = section.description
                    colorKey = section.colorKey
                    headerKey = section.headerKey
                }
                sponsorName = sponsor?.name
                val hasSponsor = sponsor != null
                val hasDescription = description != null
                backgroundColor = ColorUtils.resolveColor(colorKey, getRoot().context, R.color.sponsor_banner)
                val context = getRoot().context
                colorFilter = LightingColorFilter(-1, ColorUtils.resolveTintColor(colorKey, context))
                if (dirtyFlags and 17L != 0L) {
                    dirtyFlags = dirtyFlags or if (hasSponsor) 256L else 128L
                }
                if (dirtyFlags and 17L != 0L) {
                    dirtyFlags = dirtyFlags or if (hasDescription) 64L else 32L
                }
                // Rows with no sponsor or description collapse.
                sponsorVisibility = if (hasSponsor) View.VISIBLE else View.GONE
                descriptionVisibility = if (hasDescription) View.VISIBLE else View.GONE
            }
            sectionActionContext = section?.actionContext
        }

        val itemsDirty = dirtyFlags and 28L
        // Mask 17 is bits 16 and 1. Only a new section or a full rebind rewrites the header, icon
        // filters, fixed texts, description, banner background, sponsor layout visibility and
        // sponsor name.
        if (dirtyFlags and 17L != 0L) {
            // The content layout follows the description, not the sponsor: it is GONE whenever the
            // section has no description.
            contentLayout.visibility = descriptionVisibility
            mBindingComponent.getViewBinder().bindRemoteText(headerView, null, headerKey, null, headerText, null, null, false, null, sectionActionContext, false)
            mBindingComponent.getViewBinder().applyColorFilter(leftIcon, colorFilter)
            mBindingComponent.getViewBinder().applyColorFilter(rightIcon, colorFilter)
            mBindingComponent.getViewBinder().applyColorFilter(actionIcon, colorFilter)
            mBindingComponent.getViewBinder().bindRemoteText(letsplayButton, null, "gamecardButtonLetsplay", null, null, null, null, false, null, sectionActionContext, false)
            mBindingComponent.getViewBinder().bindRemoteText(triviaAtText, null, "gamecardTriviaAt", null, null, null, null, false, null, sectionActionContext, false)
            TextViewBindingAdapter.setText(sponsorText, description)
            bannerContainer.background = ColorDrawable(backgroundColor)
            sponsorLayout.visibility = sponsorVisibility
            TextViewBindingAdapter.setText(sponsorNameView, sponsorName)
        }

        if (dirtyFlags and 19L != 0L) {
            mBindingComponent.getViewBinder().bindRemoteText(bannerContainer, data, null, null, null, null, null, false, null, sectionActionContext, false)
        }

        if (dirtyFlags and 24L != 0L) {
            // This text takes the view model as its context, not the section's, so it changes only
            // on bit 8 or a full rebind.
            mBindingComponent.getViewBinder().bindRemoteText(presentedByView, null, "gamecardSponsorPresentedBy", null, null, null, null, false, null, viewModel, false)
        }

        if (itemsDirty != 0L) {
            // Mask 28 is bits 16, 8 and 4, so new items or a new view model both rebind the
            // sponsor layout.
            mBindingComponent.getViewBinder().bindRemoteText(sponsorLayout, items, null, null, null, null, null, false, null, viewModel, false)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return this.mDirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // Bit 16 is in every mask executeBindings() tests, so this rebinds everything.
        synchronized(this) { this.mDirtyFlags = 16L }
        this.requestRebind()
    }

    override fun onFieldChange(fieldId: Int, obj: Any?, propertyId: Int): Boolean {
        return false
    }

    companion object {
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.view_7f0a01ba, 13)
            sViewsWithIds.put(R.id.view_7f0a01bb, 14)
            sViewsWithIds.put(R.id.fillerCenter, 15)
        }
    }
}
