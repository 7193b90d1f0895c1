/*
 * Defines payment operations that report outcomes through typed ResponseEvent subclasses instead
 * of throwing, with each method annotated @UIEvent. Charge account lookups return an id, and
 * loadPaymentAccounts returns card information lists. The add and edit operations return an
 * AddCardResult, and the one-time card path returns a PaymentReference. The two deleteCard
 * overloads differ in whether the event echoes back the card.
 */
package com.evtetec.wdpro.profile_ui.manager;

import com.evtetec.wdpro.commons.ResponseEvent;
import com.evtetec.wdpro.midichlorian.annotations.UIEvent;
import com.evtetec.wdpro.profile_ui.model.CardInformation;
import com.evtetec.wdpro.profile_ui.model.PaymentAccountInformation;
import com.evtetec.wdpro.service.model.Card;
import com.evtetec.wdpro.service.model.payment.AddCardResult;
import com.evtetec.wdpro.service.model.payment.PaymentReference;

import java.util.List;

public interface PaymentManager {

  public class PaymentChargeAccountIdEvent extends ResponseEvent<String> {}

  public class LoadPaymentAccountsEvent extends ResponseEvent<List<PaymentAccountInformation>> {}

  public class DeleteCardEvent extends ResponseEvent<Void> {}

  /**
   * Carries the CardInformation it was created for, so a receiver can tell which card the deletion
   * concerned, whether it succeeded or failed.
   */
  public class DeleteCardInformationEvent extends ResponseEvent<Void> {
    public final CardInformation cardInformation;

    public DeleteCardInformationEvent(CardInformation cardInformation) {
      this.cardInformation = cardInformation;
    }

    public CardInformation getCardInformation() {
      return cardInformation;
    }
  }

  public class AddCardEvent extends ResponseEvent<AddCardResult> {}

  public class AddCardOneTimeEvent extends ResponseEvent<PaymentReference> {}

  @UIEvent
  PaymentChargeAccountIdEvent getGuestChargeAccountByGuid(String guid);

  @UIEvent
  PaymentChargeAccountIdEvent getGuestChargeAccountBySwid(String swid);

  /**
   * In the implementation shown, forceSync selects the client's noCache() variant.
   */
  @UIEvent
  PaymentManager.LoadPaymentAccountsEvent loadPaymentAccounts(String guid, String swid, boolean forceSync);

  @UIEvent
  PaymentManager.AddCardEvent addCard(String chargeAccountId, Card card);

  @UIEvent
  PaymentManager.AddCardOneTimeEvent addOneTimeCard(Card card);

  @UIEvent
  PaymentManager.AddCardEvent editCard(CardInformation cardInformation, Card card);

  @UIEvent
  PaymentManager.AddCardEvent createChargeAccountAndAddCard(String guid, Card card);

  @UIEvent
  PaymentManager.DeleteCardEvent deleteCard(String swid, String paymentMethodId);

  @UIEvent
  PaymentManager.DeleteCardInformationEvent deleteCard(CardInformation cardInformation);
}
