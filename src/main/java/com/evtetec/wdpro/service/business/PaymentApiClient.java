/*
 * Declares payment-account lookups and card changes for a guest, each able to fail with
 * IOException. The three lookups (by swid with account id, by gid, and by swid) carry @Cacheable.
 * The five methods that add, delete, create or edit cards carry @CacheEvict. The interface also
 * extends CacheContextModifier parameterised with itself.
 */
package com.evtetec.wdpro.service.business;

import com.evtetec.wdpro.midichlorian.CacheContextModifier;
import com.evtetec.wdpro.midichlorian.annotations.CacheEvict;
import com.evtetec.wdpro.midichlorian.annotations.Cacheable;
import com.evtetec.wdpro.service.model.Card;
import com.evtetec.wdpro.service.model.payment.AddCardResult;
import com.evtetec.wdpro.service.model.payment.CardPaymentMethod;
import com.evtetec.wdpro.service.model.payment.PaymentAccountsResult;
import com.evtetec.wdpro.service.model.payment.PaymentReferenceResult;

import java.io.IOException;

/**
 * Payment API Client interface.
 */
public interface PaymentApiClient extends CacheContextModifier<PaymentApiClient> {
  int MILLENIUM = 2000;

  @Cacheable
  PaymentAccountsResult getPaymentAccounts(String swid, String accountId) throws IOException;

  @Cacheable
  PaymentAccountsResult getPaymentAccountsByGuid(String gid) throws IOException;

  @Cacheable
  PaymentAccountsResult getPaymentAccountsBySwid(String swid) throws IOException;

  @CacheEvict
  PaymentReferenceResult addOneTimeCard(Card card) throws IOException;

  @CacheEvict
  void deleteCard(String accountId, String cardId) throws IOException;

  /**
   * Takes a swid instead of an account id, unlike addCard, editCard and deleteCard.
   */
  @CacheEvict
  AddCardResult createChargeAccountAndAddCard(String swid, Card card) throws IOException;

  @CacheEvict
  AddCardResult addCard(String accountId, Card card) throws IOException;

  @CacheEvict
  AddCardResult editCard(String accountId, CardPaymentMethod card, Card cardRq) throws IOException;
}
