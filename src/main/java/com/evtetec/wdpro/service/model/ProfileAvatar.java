/*
 * Serialized avatar data read by Profile.getAvatar: an id, a name and a media block with three
 * media strings.
 */
package com.evtetec.wdpro.service.model;

import java.io.Serializable;

public class ProfileAvatar implements Serializable{
	
	public static final long serialVersionUID = 1L;
	
	static class AvatarMediaInfo implements Serializable{
		public static final long serialVersionUID = 1L;
		
		public String avatarMobileSquare;
		public String characterBannerMobile;
		public String characterTransparent;
	}
	
	/**
	 * Fixed default avatar ids, kept as strings.
	 */
	public static final String DEFAULT_AVATAR_ID = "15655408";
	public static final String DEFAULT_AVATAR_GRAY_ID = "16818308";
	public String id;
	public String name;
	public AvatarMediaInfo media;
}
