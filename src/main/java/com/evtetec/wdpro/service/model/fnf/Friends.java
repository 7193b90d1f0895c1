/*
 * Wraps a list of friends that Gson reads from the JSON key friends. getFriends swaps a null list
 * for an immutable empty one, so callers can always iterate.
 */
package com.evtetec.wdpro.service.model.fnf;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Friends implements Serializable {

    public static final long serialVersionUID = 1L;

    @SerializedName("friends")
    public List<Friend> friendsList;

    public Friends(final List<Friend> friendsList) {
        this.friendsList = friendsList;
    }

    public List<Friend> getFriends() {
        return friendsList != null ? friendsList : Collections.<Friend>emptyList();
    }
}
