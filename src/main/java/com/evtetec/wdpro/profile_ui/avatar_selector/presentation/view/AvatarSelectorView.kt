/*
 * The screen that the avatar selector presenter drives.
 */
package com.evtetec.wdpro.profile_ui.avatar_selector.presentation.view

import com.evtetec.wdpro.profile_ui.manager.ProfileManager
import com.evtetec.wdpro.profile_ui.model.adapter_items.UiAvatar
import com.evtetec.wdpro.profile_ui.mvp.BaseView

/**
 * What AvatarSelectorPresenter shows through its attached screen.
 */
interface AvatarSelectorView : BaseView {

    fun showAllAvatars(event: ProfileManager.FetchAllAvatarsEvent)

    /**
     * Accepts null.
     */
    fun setUiAvatarValue(avatar: UiAvatar?)

    fun renderError()

    fun close()
}
