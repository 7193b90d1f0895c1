/*
 * Implements PaymentManager by calling PaymentApiClient synchronously and wrapping each outcome in
 * a fresh event: the result on success, or the logged IOException on failure. The charge account
 * lookups by guid and by swid share getChargeAccountId, which reduces a PaymentAccountsResult to
 * one id. loadPaymentAccounts converts accounts into PaymentAccountInformation. When accounts
 * exist yet the converted list is empty, it deletes the swid account's payment methods through the
 * deleteCard(String, String) overload. Only IOException is caught, so other exceptions propagate
 * to the caller.
 */
package com.evtetec.wdpro.profile_ui.manager;

import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.profile_ui.model.CardInformation;
import com.evtetec.wdpro.profile_ui.model.PaymentAccountInformation;
import com.evtetec.wdpro.service.business.PaymentApiClient;
import com.evtetec.wdpro.service.model.Card;
import com.evtetec.wdpro.service.model.payment.AddCardResult;
import com.evtetec.wdpro.service.model.payment.CardPaymentMethod;
import com.evtetec.wdpro.service.model.payment.PaymentAccount;
import com.evtetec.wdpro.service.model.payment.PaymentAccountsResult;
import com.evtetec.wdpro.service.model.payment.PaymentReference;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PaymentManagerImpl implements PaymentManager {

  public final PaymentApiClient paymentApiClient;

  @Inject
  public PaymentManagerImpl(PaymentApiClient paymentApiClient) {
    this.paymentApiClient = paymentApiClient;
  }

  @Override
  public PaymentManager.PaymentChargeAccountIdEvent getGuestChargeAccountByGuid(String guid) {
    // The event is created before the call so it can be returned in either outcome; callers
    // inspect it rather than catching.
    PaymentManager.PaymentChargeAccountIdEvent event = new PaymentManager.PaymentChargeAccountIdEvent();

    try {

      PaymentAccountsResult paymentAccountsResult = paymentApiClient.getPaymentAccountsByGuid(guid);
      // The result is an empty string when the guid has no payment accounts.
      event.setResult(getChargeAccountId(paymentAccountsResult));

    } catch (IOException e) {
      DLog.e(e, "Exception while trying to get Guest charge accounts by guid");
      event.setException(e);
    }

    return event;
  }

  @Override
  public PaymentManager.PaymentChargeAccountIdEvent getGuestChargeAccountBySwid(String swid) {
    PaymentManager.PaymentChargeAccountIdEvent event = new PaymentManager.PaymentChargeAccountIdEvent();

    try {

      PaymentAccountsResult paymentAccountsResult = paymentApiClient.getPaymentAccountsBySwid(swid);
      event.setResult(getChargeAccountId(paymentAccountsResult));

    } catch (IOException e) {
      DLog.e(e, "Exception while trying to get Guest charge accounts by Swid");
      event.setException(e);
    }

    return event;
  }

  private String getChargeAccountId(PaymentAccountsResult paymentAccountsResult) {
    // A null result and an empty account list both map to an empty string rather than null.
    if (paymentAccountsResult == null || paymentAccountsResult.getPaymentAccounts().isEmpty()) {
      return "";
    } else {
      // Only the first payment account's id is used
      return paymentAccountsResult.getPaymentAccounts().get(0).getChargeAccountId();
    }
  }

  @Override
  public PaymentManager.LoadPaymentAccountsEvent loadPaymentAccounts(String guid, String swid, boolean forceSync) {
    PaymentManager.LoadPaymentAccountsEvent event = new PaymentManager.LoadPaymentAccountsEvent();

    try {
      List<PaymentAccountInformation> paymentAccountInformationList;

      PaymentAccountsResult paymentAccountsResult;

      // forceSync picks the noCache() variant of the client; otherwise the same client instance is
      // used, with whatever caching it applies.
      paymentAccountsResult = (forceSync ? paymentApiClient.noCache() : paymentApiClient)
          .getPaymentAccounts(guid, swid);

      if (paymentAccountsResult != null) {
        // Every account is passed through PaymentAccountInformation's conversion function and the
        // output is collected into an ImmutableList, so receivers of the event cannot modify the
        // returned list.
        paymentAccountInformationList = ImmutableList.copyOf(FluentIterable.from
		  (paymentAccountsResult.getPaymentAccounts()).transform(PaymentAccountInformation
		  .transformFromPaymentAccountFunction()).toList());
      } else {
        // A null result becomes an empty list, so a successful call always hands the event a list
        // rather than null.
        paymentAccountInformationList = new ArrayList<>();
      }

      if (paymentAccountInformationList.isEmpty() && paymentAccountsResult != null
          && !paymentAccountsResult.getPaymentAccounts().isEmpty()) {
        // No card information could be built: remove the payment methods left on the swid's account
        for (PaymentAccount paymentAccount : paymentAccountsResult.getPaymentAccounts()) {
            if (swid.equals(paymentAccount.getChargeAccountId())) {
              for (CardPaymentMethod paymentMethod : paymentAccount.getChargeMethods()) {
                // The event from each deletion is discarded; a failed delete is logged inside
                // deleteCard but does not change the list event.
                deleteCard(swid, paymentMethod.getPaymentMethodId());
            }
          }
        }
      }
      // Set inside the try, so a failed lookup leaves the event with an exception and no result.
      event.setResult(paymentAccountInformationList);
    } catch (IOException e) {
      DLog.e(e, "Error getting payment accounts");
      event.setException(e);
    }
    return event;
  }

  @Override
  public PaymentManager.AddCardEvent addCard(String chargeAccountId, Card card) {
    PaymentManager.AddCardEvent event = new PaymentManager.AddCardEvent();

    try {
      AddCardResult addCardResult = paymentApiClient.addCard(chargeAccountId, card);
      event.setResult(addCardResult);
    } catch (IOException e) {
      event.setException(e);
      DLog.e(e, "Error adding card");
    }

    return event;
  }

  @Override
  public PaymentManager.AddCardOneTimeEvent addOneTimeCard(Card card) {
    PaymentManager.AddCardOneTimeEvent addCardOneTimeEvent = new PaymentManager.AddCardOneTimeEvent();
    try{
      // The payment reference is read from the client's response inside the same try, so only the
      // reference, not the whole response, reaches the event.
      PaymentReference paymentReference = paymentApiClient.addOneTimeCard(card).getPaymentReference();
      addCardOneTimeEvent.setResult(paymentReference);
    }catch (IOException e){
      addCardOneTimeEvent.setException(e);
      DLog.e(e, "Error adding one time card");
    }
    return addCardOneTimeEvent;
  }

  @Override
  public PaymentManager.AddCardEvent editCard(CardInformation cardInformation, Card updatedCard) {
    PaymentManager.AddCardEvent event = new PaymentManager.AddCardEvent();

    try {
      // The edited payment method reuses the existing card's payment method id and its retrieval
      // reference key and id, so cardInformation must carry all three; the updated Card supplies
      // the new details.
      CardPaymentMethod cardPaymentMethod = new CardPaymentMethod(updatedCard,
		cardInformation.getPaymentMethod().getId(),
		  cardInformation.getRetrievalReference().getKey(),
		  cardInformation.getRetrievalReference().getId());

      // The charge account comes from the existing card information, not from a fresh lookup.
      AddCardResult addCardResult = paymentApiClient.editCard(cardInformation.getChargeAccountId(), cardPaymentMethod, updatedCard);
      event.setResult(addCardResult);
    } catch (IOException ioException) {
      event.setException(ioException);
      DLog.e(ioException, "Error editing card");
    }

    return event;
  }

  @Override
  public PaymentManager.AddCardEvent createChargeAccountAndAddCard(String guid, Card card) {
    PaymentManager.AddCardEvent event = new PaymentManager.AddCardEvent();

    try {
      // One client call both creates the charge account for the guid and adds the card, returning
      // the same AddCardResult type as addCard.
      AddCardResult addCardResult = paymentApiClient.createChargeAccountAndAddCard(guid, card);
      event.setResult(addCardResult);
    } catch (IOException e) {
      event.setException(e);
      DLog.e(e, "Error creating charge account");
    }

    return event;
  }

  @Override
  public PaymentManager.DeleteCardEvent deleteCard(String swid, String paymentMethodId) {
    PaymentManager.DeleteCardEvent event = new PaymentManager.DeleteCardEvent();

    try {
      // Completing without an IOException counts as success; nothing is read from the client call.
      paymentApiClient.deleteCard(swid, paymentMethodId);
      event.setResult(true);
    } catch (IOException e) {
      event.setException(e);
      DLog.e(e, "Error deleting card");
    }

    return event;
  }

  @Override
  public PaymentManager.DeleteCardInformationEvent deleteCard(CardInformation cardInformation) {
    // The card information is attached up front so it is present on both success and failure
    // events.
    PaymentManager.DeleteCardInformationEvent event = new PaymentManager.DeleteCardInformationEvent(cardInformation);

    try {
      // Sends the card's charge account id and payment method id, the same pair that the String
      // overload takes as swid and paymentMethodId.
      paymentApiClient.deleteCard(cardInformation.getChargeAccountId(), cardInformation.getPaymentMethod().getId());
      event.setResult(true);
    } catch (IOException e) {
      event.setException(e);
      DLog.e(e, "Error deleting card");
    }

    return event;
  }
}
