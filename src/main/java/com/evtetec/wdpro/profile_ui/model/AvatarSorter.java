/*
 * Contract for strategies that return an ordered list of avatars.
 */
package com.evtetec.wdpro.profile_ui.model;

import com.evtetec.wdpro.profile_ui.model.adapter_items.UiAvatar;

import java.util.List;

public interface AvatarSorter {
    List<UiAvatar> sort(List<UiAvatar> avatarList);
}
