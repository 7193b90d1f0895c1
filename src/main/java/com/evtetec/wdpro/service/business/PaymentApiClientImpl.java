/*
 * Client for remote payment endpoints, reached through an OAuth HTTP client that uses guest
 * authentication on every request. It reads payment accounts by swid, by guid or by charge account
 * id, and it adds, replaces and deletes cards on a charge account. Every method that writes a card
 * first calls createPaymentReference, which settles the card type and posts the card to obtain a
 * reference. That reference's key and id, plus a masked card number, then go into the
 * charge-account request body. Base URLs come from ProfileEnvironment: the assembly URL for guest
 * lookups, the high-trust URL for charge-account calls, and the service base URL for payment
 * references.
 */
package com.evtetec.wdpro.service.business;

import com.evtetec.wdpro.httpclient.Decoder;
import com.evtetec.wdpro.httpclient.OAuthApiClient;
import com.evtetec.wdpro.service.model.Card;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.service.model.ProfileEnvironment;
import com.evtetec.wdpro.service.model.payment.AddCardResult;
import com.evtetec.wdpro.service.model.payment.CardPaymentMethod;
import com.evtetec.wdpro.service.model.payment.ChargeAccountDetails;
import com.evtetec.wdpro.service.model.payment.ChargeAccountRequestBody;
import com.evtetec.wdpro.service.model.payment.CreateChargeAccountResponse;
import com.evtetec.wdpro.service.model.payment.PaymentAccountsResult;
import com.evtetec.wdpro.service.model.payment.PaymentMethodInfoWrapper;
import com.evtetec.wdpro.service.model.payment.PaymentReference;
import com.evtetec.wdpro.service.model.payment.PaymentReferenceResult;
import com.evtetec.wdpro.service.util.CreditCardUtils;
import com.evtetec.wdpro.service.util.URLUtils;

import com.google.common.base.Strings;

import java.io.IOException;

import javax.inject.Inject;

public class PaymentApiClientImpl implements PaymentApiClient {

  public static final String CHARGE_ACCOUNTS = "charge-accounts";
  public static final String CHARGE_ACCOUNT = "charge-account";
  /**
   * Path prefixes whose value follows the '=', e.g. getPaymentAccountsByGuid("g1") builds the
   * segment "id;guid=" plus the URL-encoded "g1".
   */
  public static final String PARAMETER_SWID = "id;swid=";
  public static final String PARAMETER_GUID = "id;guid=";
  /**
   * Name of the parameter that deleteCard uses to pass the charge account id.
   */
  public static final String CHARGE_ACCOUNT_ID = "charge-account-Id";

  /**
   * Public and mutable, and shared by every call on this instance.
   */
  public OAuthApiClient client;
  public UserApiClient userApiClient;
  public ProfileEnvironment environment;

  @Inject
  public PaymentApiClientImpl(OAuthApiClient client, UserApiClient userApiClient, ProfileEnvironment environment) {

    this.client = client;
    this.userApiClient = userApiClient;
    this.environment = environment;
  }

  @Override
  public PaymentAccountsResult getPaymentAccounts(String swid, String chargeAccountId) throws IOException {
    // When Strings.isNullOrEmpty(chargeAccountId) holds, accounts are looked up by swid. Otherwise the charge
    // account is fetched by its id, and swid is not used.
    return Strings.isNullOrEmpty(chargeAccountId) ? getPaymentAccountsBySwid(swid) : getChargeAccountDetails(chargeAccountId);
  }

  @Override
  public PaymentAccountsResult getPaymentAccountsByGuid(String guid) throws IOException {
    return getPaymentAccountsRequest(PARAMETER_GUID, guid);
  }

  @Override
  public PaymentAccountsResult getPaymentAccountsBySwid(String swid) throws IOException {
    return getPaymentAccountsRequest(PARAMETER_SWID, swid);
  }

  /**
   * Builds GET {assembly URL}/guest/{prefix}{encoded id}/payment-accounts and decodes the JSON
   * payload with Gson; a null id throws NullPointerException before any request is made.
   */
  private PaymentAccountsResult getPaymentAccountsRequest(String idPrefix, String id) throws IOException {

    if (id == null) {
      throw new NullPointerException();
    }

    PaymentAccountsResult resp =
        client.get(environment.getAssemblyServiceUrl(), PaymentAccountsResult.class).withGuestAuthentication()
            .appendEncodedPath("guest").appendEncodedPath(idPrefix + URLUtils.urlEncode(id))
            .appendEncodedPath("payment-accounts").withHeader("Cache-Control", "no-cache, max-age=0")
            .setJsonContentType().acceptsJson().withResponseDecoder(new Decoder.GsonDecoder()).execute().getPayload();

    return resp;
  }

  /**
   * The id is added with appendPath, while the constant segment uses appendEncodedPath; the
   * details are converted so that both branches of getPaymentAccounts return a
   * PaymentAccountsResult.
   */
  private PaymentAccountsResult getChargeAccountDetails(final String chargeAccountId) throws IOException {

    if (chargeAccountId == null) {
      throw new NullPointerException();
    }

    ChargeAccountDetails resp =
        client.get(environment.getHighTrustAssemblyServiceUrl(), ChargeAccountDetails.class).withGuestAuthentication()
            .appendEncodedPath(CHARGE_ACCOUNT).appendPath(chargeAccountId).setJsonContentType().acceptsJson()
            .withResponseDecoder(new Decoder.GsonDecoder()).execute().getPayload();

    return resp.getAsPaymentAccountsResult();
  }

  /**
   * Creates the payment reference, then posts the payment method; chargeAccountId is concatenated
   * into the path without encoding, and the Void response is not decoded.
   */
  @Override
  public AddCardResult addCard(final String chargeAccountId, final Card card) throws IOException {

    if (chargeAccountId == null) {
      throw new NullPointerException();
    }

    if (card == null) {
      throw new NullPointerException();
    }

    // The reference must exist before the post, because its key, its id and the returned card's
    // masked number fill the request body.
    PaymentReferenceResult referenceResult = createPaymentReference(card);
    PaymentReference reference = referenceResult.getPaymentReference();
    Card paymentCard = referenceResult.getPaymentCard();

    client.post(environment.getHighTrustAssemblyServiceUrl(), Void.class).withGuestAuthentication()
        .appendEncodedPath(CHARGE_ACCOUNT + "/payment-methods/id;charge-account-id=" + chargeAccountId)
        .setJsonContentType()
        .acceptsJson()
        .withBody(new PaymentMethodInfoWrapper(card, reference.getKey(), reference.getId(),
            paymentCard.getCardNumberMasked(), chargeAccountId, null))
        .execute();

    return new AddCardResult(referenceResult, chargeAccountId);
  }

  /**
   * A null card is not checked here, so it fails with NullPointerException at card.getCardType()
   * inside createPaymentReference.
   */
  @Override
  public PaymentReferenceResult addOneTimeCard(final Card card) throws IOException {
    //this only creates payment reference without adding card to charge account.
    return createPaymentReference(card);
  }

  @Override
  public AddCardResult createChargeAccountAndAddCard(String swid, Card card) throws IOException {
    if (swid == null) {
      throw new NullPointerException();
    }

    if (card == null) {
      throw new NullPointerException();
    }

    PaymentReferenceResult referenceResult = createPaymentReference(card);
    PaymentReference reference = referenceResult.getPaymentReference();
    Card paymentCard = referenceResult.getPaymentCard();

    // The profile is fetched after the reference is created and goes into the charge-account
    // request body.
    Profile profile = userApiClient.getProfile(swid);

    CreateChargeAccountResponse resp = client
        .post(environment.getHighTrustAssemblyServiceUrl(), CreateChargeAccountResponse.class).withGuestAuthentication()
        .appendEncodedPath(CHARGE_ACCOUNTS).setJsonContentType().acceptsJson()
        .withResponseDecoder(new Decoder.GsonDecoder())
        .withBody(new ChargeAccountRequestBody(swid,
            card, reference.getKey(), reference.getId(), paymentCard.getCardNumberMasked(), profile))
        .execute().getPayload();

    // Unlike addCard, the charge account id comes from the server's response.
    return new AddCardResult(referenceResult, resp.getChargeAccountId());
  }

  @Override
  public void deleteCard(final String chargeAccountId, final String paymentMethodId) throws IOException {

    if (chargeAccountId == null) {
      throw new NullPointerException();
    }

    if (paymentMethodId == null) {
      throw new NullPointerException();
    }

    // Sends DELETE to charge-account/id;payment-method-id={paymentMethodId}, with the charge
    // account id carried as a charge-account-Id parameter.
    client.delete(environment.getHighTrustAssemblyServiceUrl(), Void.class).withGuestAuthentication()
        .appendEncodedPath(CHARGE_ACCOUNT + "/id;payment-method-id=" + paymentMethodId)
        .withParam(CHARGE_ACCOUNT_ID, chargeAccountId).setJsonContentType().acceptsAll().execute();
  }

  /**
   * oldCard has no null check and is dereferenced on every path, through getPaymentMethodId or
   * getPaymentReference.
   */
  @Override
  public AddCardResult editCard(final String chargeAccountId, CardPaymentMethod oldCard, Card newCard)
      throws IOException {

    if (chargeAccountId == null) {
      throw new NullPointerException();
    }

    if (newCard == null) {
      throw new NullPointerException();
    }

    PaymentReference newReference;

    // A masked number means the full number was not entered again, so the old card's reference is
    // reused and no new reference request is sent.
    if (newCard.isCardMasked()) {
      newReference = oldCard.getPaymentReference();
    } else {
      newReference = createPaymentReference(newCard).getPaymentReference();
    }

    // The delete runs before the new method is posted, so if the post then fails, the old payment
    // method has already been removed.
    deleteCard(chargeAccountId, oldCard.getPaymentMethodId());

    String paymentKey = newReference.getKey();
    String paymentId = newReference.getId();
    // The result carries the old card's payment method id, not an id returned by the post.
    String paymentMethodId = oldCard.getPaymentMethodId();

    // The masked number is read from newCard itself, whereas addCard reads it from the card the
    // reference call returns.
    PaymentMethodInfoWrapper wrapper = new PaymentMethodInfoWrapper(newCard, paymentKey, paymentId,
        newCard.getCardNumberMasked(), chargeAccountId, null);

    client.post(environment.getHighTrustAssemblyServiceUrl(), Void.class).withGuestAuthentication()
        .appendEncodedPath(CHARGE_ACCOUNT + "/payment-methods/id;charge-account-id=" + chargeAccountId)
        .setJsonContentType().acceptsJson().withBody(wrapper).execute();

    CardPaymentMethod paymentMethod = new CardPaymentMethod(newCard, paymentMethodId, paymentKey, paymentId);

    PaymentReferenceResult result = new PaymentReferenceResult(paymentMethod);

    return new AddCardResult(result, chargeAccountId);
  }

  @Override
  public PaymentApiClient noCache() {
    // Both noCache and preload always throw, so callers must not use this class through those
    // modifiers.
    throw new UnsupportedOperationException("Illegal use of method!");
  }

  @Override
  public PaymentApiClient preload() {
    throw new UnsupportedOperationException("Illegal use of method!");
  }

  /**
   * Type resolution runs in this order: by card number when getCardType() is null, otherwise by
   * full name and then by short name. A card whose type matches none of these throws
   * IllegalArgumentException.
   */
  private PaymentReferenceResult createPaymentReference(Card card) throws IOException {

    CreditCardUtils.CreditCardType type;
    if (card.getCardType() == null) {
      type = CreditCardUtils.getTypeByNumber(card.getCardNumber());
    } else {
      type = CreditCardUtils.CreditCardType.getFromName(card.getCardType());

      if (type == null) {
        type = CreditCardUtils.CreditCardType.getFromShortName(card.getCardType());
      }
    }

    if (type == null) {
      throw new IllegalArgumentException(
          "Error, unable to establish credit card type from input card, cannot continue, card:" + card);
    }
    // This mutates the caller's Card, replacing any full type name with its short name before the
    // card is sent as the request body.
    card.setCardType(type.getShortName());

    return client.post(environment.getServiceBaseUrl(), PaymentReferenceResult.class).withGuestAuthentication()
        .appendEncodedPath("payment-service/payment-reference").setJsonContentType().acceptsJson().withBody(card)
        .withResponseDecoder(new Decoder.GsonDecoder()).execute().getPayload();
  }
}
