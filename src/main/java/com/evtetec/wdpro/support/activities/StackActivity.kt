/*
 * Hosts screens in a stack with a header bar: content is placed inside the container frame of a
 * shared layout, fragments go on a back stack, and the header's navigation button shows a close
 * icon only while that stack is empty. Back presses go to a confirm dialog when it is enabled,
 * otherwise they pop a fragment, and with nothing left to pop they dismiss the screen. Dismissal
 * either starts a parent screen (the class from supportThirdLevelNavigation or the manifest
 * parent) or finishes, with the exit animation picked by these settings. The header can be hidden
 * and shown with or without animation; both paths share the running animator, a hide flag and the
 * saved header height.
 */
package com.evtetec.wdpro.support.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.google.android.material.appbar.AppBarLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.core.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.app.NavUtils

import com.evtetec.wdpro.commons.BaseActivity
import com.evtetec.wdpro.support.R
import com.evtetec.wdpro.support.accessibility.AccessibilityListener
import com.evtetec.wdpro.support.accessibility.ConfirmPanelAccessibilityActions
import com.evtetec.wdpro.support.activities.confirm_panel.ConfirmPanelConfiguration
import com.evtetec.wdpro.support.activities.confirm_panel.ConfirmPanelListener
import com.evtetec.wdpro.support.drawable.FontDrawable
import com.evtetec.wdpro.support.util.AnimUtils
import com.evtetec.wdpro.support.util.KeyboardUtil
import com.evtetec.wdpro.support.widget.SnowballHeader
import com.evtetec.wdpro.support.widget.SnowballHeaderActionsListener
import com.sothree.slidinguppanel.SlidingUpPanelLayout

abstract class StackActivity : BaseActivity(), StackActivityType, ConfirmPanelConfiguration,
        ConfirmPanelAccessibilityActions, SlidingUpPanelLayout.PanelSlideListener, TouchSlidingPanelConfig,
        AccessibilityListener, SnowballHeaderActionsListener, FragmentManager.OnBackStackChangedListener {

    /**
     * When true, back presses open the confirm dialog instead of popping or dismissing;
     * dismissActivity clears it on the parent or third-level path.
     */
    private var confirmEnabled: Boolean = false
    var thirdLevelNavigationEnabled: Boolean = false
    private var parentClass: Class<*>? = null
    var fragmentContainer: View? = null
    var snowballHeader: SnowballHeader? = null
    var snowballHeaderContainer: ViewGroup? = null
    /**
     * Header height saved by hideHeaderNoAnimation and put back by showHeaderNoAnimation; 0 when
     * nothing is saved.
     */
    private var previousHeaderHeight: Int = 0
    /**
     * Once set by disableAutoDismissNavigation, onBackStackChanged returns at once and the
     * navigation icon is no longer switched.
     */
    private var disableAutoStackNavigation: Boolean = false
    var disableSlidingPanel: Boolean = false

    /**
     * Exit and enter animations used by finish when there is no parent intent;
     * setThirdLevelEntryExitAnimations swaps them for the side slides.
     */
    private var finishExitAnimation = R.anim.pull_down_to_bottom
    private var finishEnterAnimation = R.anim.do_nothing

    private var headerAnimation: AnimatorSet? = null
    /**
     * Set by a hide without animation, so the end callback of a reveal started earlier does not
     * make the header visible again.
     */
    private var headerHiddenWithoutAnimation: Boolean = false

    /**
     * Always reports true, whatever state the panel is in.
     */
    val isSlidingUpPanelExpanded: Boolean
        get() = true

    private var actionListener: ConfirmPanelListener? = null

    /**
     * A value of 0 makes onCreate fall back to the default stack layout.
     */
    open val layoutResourceId: Int
        get() = 0

    override fun preventBackPress(canGoBack: Boolean) {}

    override fun changeConfirmPanelTexts(topTextRes: Int, hintTextRes: Int,
                                         actionTextRes: Int) {
    }

    fun disableSwipe(opacity: Float) {
    }

    fun enableSwipe() {
    }

    override fun hideHeaderDivider() {
    }

    override fun announceScreenName(msg: String?) {
        // Override this if you want to announce the page to changed for voice service
    }

    override fun onPanelSlide(panel: View?, slideOffset: Float) {}

    override fun onPanelStateChanged(panel: View?, prevState: SlidingUpPanelLayout.PanelState?,
                                     newState: SlidingUpPanelLayout.PanelState?) {
    }

    override fun disableTouchSlidingUpPanel(disable: Boolean) {
    }

    override fun setContentView(view: View?) {
        // Content goes into the container frame of the stack layout, not the whole window, and any
        // earlier content is removed first so only the new view remains.
        val container = findViewById<FrameLayout>(R.id.container)!!
        container.removeAllViews()
        findViewById<FrameLayout>(R.id.container)!!.addView(view)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        val container = findViewById<FrameLayout>(R.id.container)!!
        container.removeAllViews()
        findViewById<FrameLayout>(R.id.container)!!.addView(view, params)
    }

    override fun addContentView(view: View?, params: ViewGroup.LayoutParams?) {
        val container = findViewById<FrameLayout>(R.id.container)!!
        // When the container holds exactly one view, the new view is added beside it; otherwise it
        // goes through the compat delegate.
        if (container.childCount == 1) {
            container.addView(view, params)
        } else {
            delegate.addContentView(view, params)
        }
    }

    /**
     * Sets the visible header title, but passes it on as the activity title only when no content
     * description is set, so a description from setContentDescription stays the activity title.
     */
    override fun setTitle(title: CharSequence?) {
        findViewById<SnowballHeader>(R.id.toolbar)!!.setHeaderTitle(title)
        val snowballHeader = findViewById<SnowballHeader>(R.id.toolbar)!!
        if (snowballHeader.contentDescription == null) {
            super.setTitle(title)
        }
    }

    override fun setTitle(titleRes: Int) {
        setTitle(getString(titleRes))
    }

    override fun setContentView(layoutResID: Int) {
        val container = findViewById<FrameLayout>(R.id.container)!!
        container.removeAllViews()
        // Inflates straight into the container with attach set to true, after clearing it, so the
        // layout's root keeps its own layout params.
        layoutInflater.inflate(layoutResID, findViewById<FrameLayout>(R.id.container)!!, true)
    }

    override fun attachActionListener(actionListener: ConfirmPanelListener?) {
        this.actionListener = actionListener
    }

    fun showConfirmPanel() {
        // The listener hears onPanelOpened before the dialog appears; cancel reports onNoReturn,
        // and leave reports onYesCancel and then onPanelClosed before dismissing.
        if (actionListener != null) {
            actionListener!!.onPanelOpened()
        }
        AlertDialog.Builder(this)
                .setMessage(R.string.are_you_sure)
                .setNegativeButton(R.string.dialog_cancel) { dialog, which ->
                    if (actionListener != null) actionListener!!.onNoReturn()
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.dialog_leave) { _, _ ->
                    if (actionListener != null) {
                        actionListener!!.onYesCancel()
                    }
                    if (actionListener != null) {
                        actionListener!!.onPanelClosed()
                    }
                    dismissActivity()
                }
                .show()
    }

    override fun disableHeaderAndSwipe(headerOpacity: Float) {

    }

    override fun enableHeaderAndSwipe() {

    }

    override fun showHeaderTitle() {}

    override fun hideHeaderTitle() {}

    override fun setHeaderOpacity(headerOpacity: Float) {}

    override fun enableConfirmPanel() {
        confirmEnabled = true
    }

    override fun disableConfirmPanel() {
        confirmEnabled = false
    }

    override fun focusView(element: View?) {
    }

    /**
     * After this call getParentActivityIntent returns an intent for the given class, which takes
     * precedence over the manifest parent, and dismissal uses the slide animations.
     */
    open fun supportThirdLevelNavigation(parentActivityClass: Class<*>) {
        this.parentClass = parentActivityClass
        thirdLevelNavigationEnabled = true
    }

    fun disableAutoDismissNavigation() {
        disableAutoStackNavigation = true
    }

    fun setNavigationDrawable(d: Drawable?) {
        val toolbar = findViewById<SnowballHeader>(R.id.toolbar)!!
        toolbar.setNavigationIcon(d)
    }

    fun setNavigationIcon(resId: Int) {
        val toolbar = findViewById<SnowballHeader>(R.id.toolbar)!!
        toolbar.setNavigationIcon(resId)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, a subclass that does not override layoutResourceId gets 0 here and so uses
        // activity_stack.
        var layoutId = layoutResourceId
        if (layoutId == 0) {
            layoutId = R.layout.activity_stack
        }
        // Calls the base setContentView because this class's overrides look up the container,
        // which does not exist until this layout is set.
        super.setContentView(layoutId)
        fragmentContainer = findViewById(R.id.fragment_container)
        snowballHeader = findViewById(R.id.toolbar)
        snowballHeaderContainer = findViewById(R.id.toolbar_container)

        val headerDivider = findViewById<View>(R.id.snowball_header_hr)
        if (headerDivider != null) {
            headerDivider.visibility = View.GONE
        }

        // With the default false, the scrolling behaviour places the container below the app bar
        // instead of behind it.
        if (!overlapToolbar()) {
            val container = findViewById<FrameLayout>(R.id.container)!!
            val params = container.layoutParams as? CoordinatorLayout.LayoutParams
            params?.behavior = AppBarLayout.ScrollingViewBehavior()
        }

        // The close icon starts visible because a new screen has an empty back stack.
        showDismissNavigation()
        findViewById<SnowballHeader>(R.id.toolbar)!!.toolbar.setNavigationContentDescription(R.string.close_button)
        findViewById<SnowballHeader>(R.id.toolbar)!!.toolbar.setNavigationOnClickListener { onBackPressed() }

        // After recreation the saved parent class, confirm flag and header height come back; a
        // missing height key gives 0.
        if (savedInstanceState != null) {
            parentClass = savedInstanceState.getSerializable(STATE_PARENT_CLASS) as Class<*>?
            confirmEnabled = savedInstanceState.getBoolean(STATE_CONFIRM_ENABLED)
            previousHeaderHeight = savedInstanceState.getInt(STATE_PREVIOUS_HEADER_HEIGHT, 0)

            // Called by hand because the back stack may already hold entries and the listener is
            // only registered below.
            onBackStackChanged()
        }

        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_PARENT_CLASS, parentClass)
        outState.putBoolean(STATE_CONFIRM_ENABLED, confirmEnabled)
    }

    /**
     * Default OverlapToolbar does not extend His view behind toolbar, if you want that, make sure
     * that your top view is a Scrollable child i.e. ListView, RecyclerView, etc.
     *
     * @return if you want your layout behind the toolbar or not
     */
    open fun overlapToolbar(): Boolean {
        return false
    }

    fun useThirdLevelAnimationsOnExit() {
        setThirdLevelEntryExitAnimations()
    }

    public override fun onBackPressed() {
        // For example, with two fragments on the stack and no confirm, one is popped; with none,
        // popBackStackImmediate returns false and the screen is dismissed.
        if (confirmEnabled) {
            showConfirmPanel()
        } else if (!supportFragmentManager.popBackStackImmediate()) {
            dismissActivity()
        }
    }

    public override fun onBackStackChanged() {
        if (disableAutoStackNavigation)
            return

        // For example, one entry on the stack removes the icon, and popping it back to zero shows
        // the close icon again.
        if (supportFragmentManager.backStackEntryCount == 0) {
            showDismissNavigation()
        } else {
            hideDismissNavigation()
        }

        // Each back stack change also sets the window's soft input state to hidden.
        KeyboardUtil.setSoftInputStateHidden(this.window)
    }

    fun showDismissNavigation() {
        // The close icon is drawn from a font glyph at size 17.
        setNavigationDrawable(FontDrawable(this, R.font.peptasia, R.string.icon_close, 17.0f))
    }

    fun hideDismissNavigation() {
        setNavigationDrawable(null)
    }

    override fun finish() {
        // The transition is overridden after super.finish so it applies to this finish; with a
        // parent intent the fixed pull-down pair is used.
        super.finish()
        if (parentActivityIntent != null) {
            overridePendingTransition(R.anim.do_nothing, R.anim.pull_down_to_bottom)
        } else {
            overridePendingTransition(finishEnterAnimation, finishExitAnimation)
        }
    }

    private fun setThirdLevelEntryExitAnimations() {
        finishExitAnimation = R.anim.slide_out_to_right
        finishEnterAnimation = R.anim.slide_in_from_left
    }

    private fun dismissActivity() {
        // Switches to slide animations and turns off the confirm dialog so that later back presses
        // do not ask again.
        if (parentActivityIntent != null || thirdLevelNavigationEnabled) {
            useThirdLevelAnimationsOnExit()
            disableConfirmPanel()
        }
        onDismiss()
    }

    open fun onDismiss() {
        trackDismiss()
        KeyboardUtil.hideKeyboard(this)
        // With a parent intent the parent is brought to the front and this screen finishes;
        // otherwise the screen finishes after any shared element transition.
        if (parentActivityIntent != null) {
            dismissWithParentActivity()
        } else {
            supportFinishAfterTransition()
        }
    }

    private fun dismissWithParentActivity() {
        val intent = parentActivityIntent
        // Assigning flags replaces any flags already on the intent; callers reach this only after
        // checking that the parent intent is not null.
        intent!!.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    override fun getParentActivityIntent(): Intent? {
        val parentClass = this.parentClass
        if (parentClass != null) {
            // A parent class set at runtime wins; otherwise the platform's own lookup is used.
            return Intent(this, parentClass).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        return super.getParentActivityIntent()
    }

    override fun getSupportParentActivityIntent(): Intent? {
        val parentClass = this.parentClass
        // Same rule as getParentActivityIntent for the support library path: the runtime parent
        // class first, the manifest parent otherwise.
        return if (parentClass != null)
            Intent(this, parentClass).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        else
            NavUtils.getParentActivityIntent(this)
    }

    fun setContentDescription(contentDesc: CharSequence?) {
        val snowballHeader = findViewById<SnowballHeader>(R.id.toolbar)!!
        snowballHeader.contentDescription = contentDesc
        // Calls the base setTitle so the header title is left as it is while the activity title
        // becomes the description.
        super.setTitle(contentDesc)
    }

    override fun setScreenTitle(screenTitle: CharSequence?) {
        // Assigning title calls this class's setTitle override, which updates the header.
        title = screenTitle
    }

    override fun setScreenTitleContentDescription(contentDesc: String?) {
        setContentDescription(contentDesc)
    }

    fun setTitleAndContentDescription(title: CharSequence?, contentDesc: CharSequence?) {
        findViewById<SnowballHeader>(R.id.toolbar)!!.setHeaderTitle(title)
        val snowballHeader = findViewById<SnowballHeader>(R.id.toolbar)!!
        snowballHeader.contentDescription = contentDesc
        // For example, the title "Cart" with the description "Shopping cart" makes the activity
        // title "Shopping cart"; with a null description it is "Cart".
        super.setTitle(contentDesc ?: title)
    }

    fun hideToolbarBackground() {
        val toolbar = snowballHeader?.toolbar
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        // Removing the state list animator also drops the elevation changes it would apply to the
        // container.
        snowballHeaderContainer?.stateListAnimator = null
    }

    open fun trackDismiss() {
        analyticsHelper.trackAction("Dismiss")
    }

    override fun showHeaderDivider() {
    }

    override fun showHeader() {
        // Any running show or hide is stopped first so two animations never drive the header at
        // once.
        if (headerAnimation != null) {
            headerAnimation!!.cancel()
        }

        // Reveals only when the header is not visible; clearing the flag lets this reveal's end
        // callback restore the header.
        if (snowballHeaderContainer == null || snowballHeaderContainer!!.visibility != View.VISIBLE) {
            headerHiddenWithoutAnimation = false
            val revealDownAnimation = AnimUtils.animateRevealDownAnimationWithOthers(
                    snowballHeaderContainer,
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // A hide without animation meanwhile keeps the header hidden.
                            if (!headerHiddenWithoutAnimation) {
                                showHeaderNoAnimation()
                            }
                        }
                    }, fragmentContainer)
            revealDownAnimation.start()

            headerAnimation = revealDownAnimation
        }
    }

    override fun hideHeader() {
        if (headerAnimation != null) {
            headerAnimation!!.cancel()
        }

        // Animates only a header that is visible; at the end the height is collapsed through
        // hideHeaderNoAnimation.
        if (snowballHeaderContainer != null && snowballHeaderContainer!!.visibility == View.VISIBLE) {
            val hideUpAnimation = AnimUtils.animateHideUpAnimationWithOthers(
                    snowballHeaderContainer,
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            hideHeaderNoAnimation()
                        }
                    }, fragmentContainer)
            hideUpAnimation.start()
            headerAnimation = hideUpAnimation
        }
    }

    /**
     * Generates an overload without the argument for Java callers, which then focuses the title.
     */
    @JvmOverloads
    fun showHeaderNoAnimation(focusTitleForAccessibility: Boolean = true) {
        if (headerAnimation != null) {
            headerAnimation!!.cancel()
        }
        headerAnimation = null
        val newParams = snowballHeaderContainer!!.layoutParams
        // Puts back the height saved when the header was hidden, as is: a saved WRAP_CONTENT (-2)
        // comes back as -2.
        newParams.height = previousHeaderHeight
        previousHeaderHeight = 0
        snowballHeaderContainer!!.layoutParams = newParams
        snowballHeaderContainer!!.visibility = View.VISIBLE

        if (focusTitleForAccessibility) {
            snowballHeader?.focusTitleInAccessibilityMode()
        }
    }

    override fun hideHeaderNoAnimation() {
        // The flag is set before the cancel, so an end callback that the cancel may fire sees it
        // and does not show the header.
        headerHiddenWithoutAnimation = true
        if (headerAnimation != null) {
            headerAnimation!!.cancel()
        }
        headerAnimation = null
        val params = snowballHeaderContainer!!.layoutParams
        // The current height is kept for showHeaderNoAnimation, then set to 0 so the invisible
        // header takes no space.
        previousHeaderHeight = params.height
        params.height = 0
        snowballHeaderContainer!!.layoutParams = params
        snowballHeaderContainer!!.visibility = View.INVISIBLE
    }

    /**
     * Bundle keys used by onSaveInstanceState and onCreate to keep navigation and header state
     * across recreation.
     */
    companion object {

        const val STATE_PARENT_CLASS = "parent_class"
        const val STATE_CONFIRM_ENABLED = "confirm_enabled"
        const val STATE_PREVIOUS_HEADER_HEIGHT = "previous_header_height"
    }
}
