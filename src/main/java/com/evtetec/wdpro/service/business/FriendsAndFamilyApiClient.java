/*
 * Declares lookups of a guest's friends, optionally filtered by group classification code, and of
 * their managed guests, plus creation of a managed guest under a swid.
 */
package com.evtetec.wdpro.service.business;

import com.evtetec.wdpro.service.model.fnf.Friend;

import java.io.IOException;
import java.util.List;

public interface FriendsAndFamilyApiClient {

  List<Friend> retrieveGuests(String guestIdType, String guestId, String groupClassificationCode) throws IOException;

  List<Friend> retrieveManagedGuests(String guestIdType, String guestId) throws IOException;

  boolean createManagedGuest(String swid, Friend request) throws IOException;
}
