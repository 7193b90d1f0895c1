/*
 * Drives the avatar selector screen: on init it shows the authenticated user's current avatar, and
 * it reacts to profile events received through the Otto bus. Selecting an avatar sends it, with
 * the user's swid, to ProfileManager. The outcome returns later as an UpdateAvatarEvent, which
 * closes the view on success or shows an error otherwise. Every view update first checks that a
 * view is attached.
 */
package com.evtetec.wdpro.profile_ui.avatar_selector.presentation.presenter

import com.evtetec.wdpro.analytics.AnalyticsHelper
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.profile_ui.AnalyticsConstants
import com.evtetec.wdpro.profile_ui.avatar_selector.presentation.view.AvatarSelectorView
import com.evtetec.wdpro.profile_ui.manager.ProfileManager
import com.evtetec.wdpro.profile_ui.model.adapter_items.UiAvatar
import com.evtetec.wdpro.profile_ui.mvp.BasePresenter
import com.evtetec.wdpro.profile_ui.utils.AvatarUtils
import com.evtetec.wdpro.service.model.UserMinimumProfile
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import com.google.common.collect.Maps

import javax.inject.Inject

class AvatarSelectorPresenter @Inject
constructor(
        var bus: Bus,
        var authenticationManager: AuthenticationManager,
        var profileManager: ProfileManager,
        var analyticsHelper: AnalyticsHelper) : BasePresenter<AvatarSelectorView>(bus) {

    override fun init() {
        super.init()
        updateCurrentUIAvatar()
    }

    @Subscribe
    fun onFetchAllAvatars(event: ProfileManager.FetchAllAvatarsEvent) {
        if (!isViewAttached) return
        view.showAllAvatars(event)
    }

    @Subscribe
    fun onUpdateAvatar(event: ProfileManager.UpdateAvatarEvent) {
        // Events that arrive after the view detaches are dropped instead of reaching a missing
        // view.
        if (!isViewAttached) return
        if (event.isSuccess) {
            view.close()
        } else {
            view.renderError()
        }
    }

    fun sendUIAvatar(selectedAvatar: UiAvatar) {
        val userSwid = authenticationManager.userSwid
        // No result comes back here; the outcome arrives as an UpdateAvatarEvent handled by
        // onUpdateAvatar.
        profileManager.updateAvatar(userSwid, selectedAvatar)
    }

    fun trackUpdateAvatarAction(selectedAvatar: UiAvatar) {
        // Records the chosen avatar's name under the page.detailName key.
        analyticsHelper.trackAction("SelectCharacter", AnalyticsConstants.PROFILE_LINK_CATEGORY_CONTEXT_ENTRY, Maps.immutableEntry("page.detailName", selectedAvatar.name))
    }

    fun updateCurrentUIAvatar() {
        if (!isViewAttached) return
        // The stored user data must be a UserMinimumProfile, otherwise the cast throws.
        val userData = authenticationManager.getUserData() as UserMinimumProfile
        // A user without an avatar yields null, which is passed to the view as is.
        val avatar = userData.avatar?.let { AvatarUtils.uiAvatarFromAvatar().apply(it) }
        view.setUiAvatarValue(avatar)
    }
}
