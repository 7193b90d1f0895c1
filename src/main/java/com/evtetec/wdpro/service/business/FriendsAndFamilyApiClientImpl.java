/*
 * Calls the guest assembly service for friends and managed guests through an OAuthApiClient with
 * guest authentication. createManagedGuest posts a new managed guest and reports success only on
 * HTTP 201. retrieveGuests builds an assembly friends URL and asks an expand service to resolve it
 * with fixed expand and fields lists. retrieveManagedGuests is retrieveGuests with no group
 * classification.
 */
package com.evtetec.wdpro.service.business;

import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.httpclient.Decoder;
import com.evtetec.wdpro.httpclient.OAuthApiClient;
import com.evtetec.wdpro.httpclient.Uri;
import com.evtetec.wdpro.service.business.APIConstants.UrlParams;
import com.evtetec.wdpro.service.model.ProfileEnvironment;
import com.evtetec.wdpro.service.model.fnf.Friend;
import com.evtetec.wdpro.service.model.fnf.FriendCreationReqBody;
import com.evtetec.wdpro.service.model.fnf.Friends;
import com.evtetec.wdpro.service.util.URLUtils;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

public class FriendsAndFamilyApiClientImpl implements FriendsAndFamilyApiClient {

  public static final String PARAM_ITEM_LIMIT = "item-limit";

  public static final String PARAM_GUEST_LOCATORS = "guest-locators";

  public static final String PARAM_GUEST_ID_VALUE = "guest-id-value";

  public static final String PARAM_GUEST_ID_TYPE = "guest-id-type";

  public static final String PARAM_GROUP_CLASSIFICATION = "group-classification-code";

  public static final String SEG_GUEST = "guest";

  public static final String SEG_FRIENDS = "friends";

  /**
   * Passed verbatim as the expand and fields query values in retrieveGuests; the parentheses and
   * commas are part of the values.
   */
  public static final String FRIENDS_EXPAND_PARAM = "friends(.invite),friends(.(self,parentGuestProfile,wdproAvatar))";

  public static final String FRIENDS_FIELDS_PARAM = "friends(.(errors,title,firstName,middleName,lastName,suffix,dateOfBirth,age,ageGroup,gender,guestType,guestIdentifiers,links(wdproAvatar,self)))";

  public OAuthApiClient httpApiClient;

  public ProfileEnvironment environment;

  @Inject
  public FriendsAndFamilyApiClientImpl(OAuthApiClient httpApiClient, ProfileEnvironment environment) {
    this.httpApiClient = httpApiClient;
    this.environment = environment;
  }

  @Override
  public boolean createManagedGuest(String swid, Friend request) throws IOException {
    // request is checked before swid, so with both null the NullPointerException comes from
    // request; neither check carries a message.
    if (request == null) {
      throw new NullPointerException();
    }
    if (swid == null) {
      throw new NullPointerException();
    }

    FriendCreationReqBody requestBody = new FriendCreationReqBody(request);

    // Posts to {assembly}/guest/id;swid={URL-encoded swid}/managed-guests, with the swid encoded
    // by URLUtils before appendEncodedPath. Any status other than 201 Created, including 200 OK,
    // yields false.
    return httpApiClient.post(environment.getAssemblyServiceUrl(), Void.class)
        .withGuestAuthentication()
        .appendEncodedPath(SEG_GUEST)
        .appendEncodedPath("id;swid=" + URLUtils.urlEncode(swid))
        .appendEncodedPath("managed-guests")
        .withHeader("Cache-Control", "no-cache, max-age=0")
        .withBody(requestBody)
        .acceptsJson().setJsonContentType().execute()
        .getStatusCode() == HttpURLConnection.HTTP_CREATED;
  }

  @Override
  public List<Friend> retrieveManagedGuests(String guestIdType, String guestId) throws IOException {
    // A null classification leaves the group-classification-code parameter off the URL.
    return retrieveGuests(guestIdType, guestId, null);
  }

  @Override
  public List<Friend> retrieveGuests(String guestIdType, String guestId, String groupClassificationCode)
      throws IOException {
    // guestId is checked first, so with both null the message names guestId.
    Preconditions.checkNotNull(guestId, "guestId cannot be null!");
    Preconditions.checkNotNull(guestIdType, "guestIdType cannot be null!");

    // Example: type "swid" and id "G1" with no classification give
    // {assembly}/friends?guest-id-type=swid&guest-id-value=G1&item-limit=99999. This string is not
    // fetched directly but passed as the url parameter below.
    Uri.Builder uriBuilder = Uri.parse(environment.getAssemblyServiceUrl()).buildUpon();
    uriBuilder.appendPath(SEG_FRIENDS);
    uriBuilder.appendQueryParameter(PARAM_GUEST_ID_TYPE, guestIdType);
    uriBuilder.appendQueryParameter(PARAM_GUEST_ID_VALUE, guestId);
    uriBuilder.appendQueryParameter(PARAM_ITEM_LIMIT, "99999");
    if (groupClassificationCode != null) {
      uriBuilder.appendQueryParameter(PARAM_GROUP_CLASSIFICATION, groupClassificationCode);
    }

    String url = uriBuilder.toString();
    DLog.i("the retrieve managedGuests url to be expanded: %s", url);

    // Requests {expand service}/expand with url, expand, fields and ignoreMissingLinks=true, then
    // returns the list from the Friends payload.
    return ((Friends) httpApiClient.get(environment.getApimExpandServiceUrl(), Friends.class)
        .withGuestAuthentication().appendEncodedPath(UrlParams.EXPAND)
        .withParam(UrlParams.URL, url)
        .withParam(UrlParams.EXPAND, FRIENDS_EXPAND_PARAM)
        .withParam(UrlParams.FIELDS, FRIENDS_FIELDS_PARAM)
        .withParam(UrlParams.IGNORE_MISSING_LINKS, "true")
        .withHeader("Cache-Control", "no-cache, max-age=0")
        .withResponseDecoder(new Decoder.GsonDecoder()).acceptsJson().setJsonContentType().execute()
        .getPayload()).getFriends();
  }
}
