/*
 * Models the list row that shows a user's avatar image and full name, with an accessibility text
 * for the name and a flag for the change-character call to action. Fields are public with matching
 * getters and setters, and the view type is constant.
 */
package com.evtetec.wdpro.profile_ui.model.adapter_items;

import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;

public class AvatarRowItem implements RecyclerViewType {

  public String avatarName;
  public String avatarURL;
  public String userFullName;
  public String userFullNameContentDescription;
  /**
   * Starts true, so the change-character prompt shows unless a caller turns it off.
   */
  public boolean showChangeCharacterCTA = true;

  public AvatarRowItem() {
  }

  /**
   * Sets only the name and image URL; avatarName and the content description stay null until their
   * setters are called.
   */
  public AvatarRowItem(String userFullName, String avatarURL) {
    this.userFullName = userFullName;
    this.avatarURL = avatarURL;
  }

  public String getAvatarName() {
    return avatarName;
  }

  public String getAvatarURL() {
    return avatarURL;
  }

  public String getUserFullName() {
    return userFullName;
  }

  public String getUserFullNameContentDescription() {
    return userFullNameContentDescription;
  }

  public boolean isShowChangeCharacterCTA() {
    return showChangeCharacterCTA;
  }

  public void setAvatarName(String avatarName) {
    this.avatarName = avatarName;
  }

  public void setAvatarURL(String avatarURL) {
    this.avatarURL = avatarURL;
  }

  public void setShowChangeCharacterCTA(boolean showChangeCharacterCTA) {
    this.showChangeCharacterCTA = showChangeCharacterCTA;
  }

  public void setUserFullName(String userFullName) {
    this.userFullName = userFullName;
  }

  public void setUserFullNameContentDescription(String userFullNameContentDescription) {
    this.userFullNameContentDescription = userFullNameContentDescription;
  }

  @Override
  public int getViewType() {
    return RecyclerViewConstants.VIEW_PROFILE_AVATAR_AND_NAME_TYPE;
  }
}
