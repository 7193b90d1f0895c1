/*
 * Fragment that shows the avatar list from BaseAvatarSelectorFragment and hands the user's choice
 * to an injected presenter. The presenter is attached, registered and initialised in onResume,
 * then unregistered and detached in onPause, so it is only bound while the screen is resumed.
 * Fetch results arrive through an Otto subscription and go to the base class. The presenter can
 * pass in the user's current avatar through setUiAvatarValue, and setCurrentAvatarInformation then
 * uses it to preselect that avatar.
 */
package com.evtetec.wdpro.profile_ui.avatar_selector.presentation.view

import android.content.Context

import com.evtetec.wdpro.profile_ui.avatar_selector.presentation.presenter.AvatarSelectorPresenter
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.manager.ProfileManager
import com.evtetec.wdpro.profile_ui.model.adapter_items.UiAvatar
import com.evtetec.wdpro.profile_ui.ui.fragments.BaseAvatarSelectorFragment
import com.evtetec.wdpro.profile_ui.utils.AvatarUtils
import com.squareup.otto.Subscribe

import javax.inject.Inject

/**
 * Implements the UI for Avatar Selector
 */
class AvatarSelectorFragment : BaseAvatarSelectorFragment(), AvatarSelectorView {

    @Inject
    lateinit var presenter: AvatarSelectorPresenter

    private lateinit var activityContext: Context
    // Avatar currently assigned to the user, used to preselect it
    private var currentUiAvatar : UiAvatar? = null

    /**
     * Reads activityContext, so it can only run after onAttach. The application object must
     * implement ProfileUIComponentProvider or the cast throws.
     */
    override fun injectAndExtractArgs() {
        val profileUIComponentProvider = activityContext.applicationContext as ProfileUIComponentProvider
        profileUIComponentProvider.getProfileUiComponent().inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for injectAndExtractArgs, which takes the application context from it.
        activityContext = context
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Unregistered before detaching, the reverse of the order used in onResume.
        presenter.unregister()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // The view is attached before register and init, so the presenter already holds it when
        // init runs.
        presenter.attachView(this)
        presenter.register()
        presenter.init()
    }

    override fun trackUpdateAvatarAnalytics(selectedAvatar: UiAvatar) {
        presenter.trackUpdateAvatarAction(selectedAvatar)
    }

    override fun updateAvatar(selectedAvatar: UiAvatar) {
        presenter.sendUIAvatar(selectedAvatar)
    }

    override fun renderError() {
        super.onFailedUpdateAvatar()
    }

    override fun setUiAvatarValue(avatar : UiAvatar?) {
        currentUiAvatar = avatar
    }

    override fun setCurrentAvatarInformation() {
        // A null avatar, or one matched by defaultAvatarPredicate, leaves currentAvatarId
        // unchanged. Otherwise the id goes through AvatarUtils.splitAvatarId before it is stored.
        if (currentUiAvatar != null && !defaultAvatarPredicate.apply(currentUiAvatar)) {
            currentAvatarId = AvatarUtils.splitAvatarId(currentUiAvatar!!.id)
        }
    }

    override fun close() {
        // activity is null once the fragment is detached, and then nothing happens.
        activity?.finish()
    }

    @Subscribe
    override fun showAllAvatars(event: ProfileManager.FetchAllAvatarsEvent) {
        // A null payload is passed on as null, together with the success flag.
        super.onFetchAllAvatars(event.isSuccess, event.payload as List<UiAvatar>?)
    }

    companion object {
        @JvmStatic
        fun newInstance(): AvatarSelectorFragment = AvatarSelectorFragment()
    }
}
