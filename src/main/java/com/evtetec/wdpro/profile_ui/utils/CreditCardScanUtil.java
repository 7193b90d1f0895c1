/*
 * Launches the card.io scanner configured to capture only the card number and turns its result
 * into the app's Card model. Scanner card types are translated through SCANNER_MDX_CC_TYPE_MAP,
 * which also defines which types count as supported. Callers start the scan with REQUEST_CODE,
 * then in onActivityResult compare the result code with RESULT_OK and pass the Intent to
 * extractCard.
 */
package com.evtetec.wdpro.profile_ui.utils;

import com.google.common.collect.Lists;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.service.model.Card;
import com.evtetec.wdpro.service.util.CreditCardUtils;


import io.card.payment.CardIOActivity;
import io.card.payment.CardType;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CreditCardScanUtil {

  /**
   * Checked wrapper for any failure while starting the scanner, so callers handle a single
   * exception type.
   */
  public static class CreditCardScanningNotSupportedException extends Exception {
    public CreditCardScanningNotSupportedException(Throwable cause) {
      super(cause);
    }
  }

  /**
   * Result code card.io delivers when it returns card details.
   */
  public static final int RESULT_OK = CardIOActivity.RESULT_CARD_INFO;
  public static final int REQUEST_CODE = 100;

  public static final Map<CardType, CreditCardUtils.CreditCardType> SCANNER_MDX_CC_TYPE_MAP =
          new HashMap<CardType, CreditCardUtils.CreditCardType>() {
            {
              put(CardType.VISA, CreditCardUtils.CreditCardType.VISA);
              put(CardType.MASTERCARD, CreditCardUtils.CreditCardType.MASTERCARD);
              put(CardType.AMEX, CreditCardUtils.CreditCardType.AMERICAN_EXPRESS);
              put(CardType.DISCOVER, CreditCardUtils.CreditCardType.DISCOVER);
              put(CardType.DINERSCLUB, CreditCardUtils.CreditCardType.DINERS_CLUB);
              put(CardType.JCB, CreditCardUtils.CreditCardType.JCB);
            }
          };

  /**
   * Returns null when there is no Intent or the scanned type has no mapping, so callers must
   * expect null. Expiry month and year become plain decimal strings, e.g. month 3 gives "3" with
   * no leading zero.
   */
  public static Card extractCard(Intent data) {
    Card card = null;

    if(data != null) {
      CreditCard creditCard = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

      CardType cardType = creditCard.getCardType();

      CreditCardUtils.CreditCardType scanned_cc_type = SCANNER_MDX_CC_TYPE_MAP.get(cardType);
      if (scanned_cc_type != null) {
        card = new Card(creditCard.cardholderName, null, creditCard.cvv, creditCard.cardNumber,
                Integer.toString(creditCard.expiryMonth), Integer.toString(creditCard.expiryYear),
                null, scanned_cc_type.getName());
      }
    }
    return card;
  }

  public static ArrayList<CardType> getSupportedCardTypes() {
    // Builds a new list from the map keys on each call; its order follows HashMap iteration, not
    // the order of the put calls.
    return Lists.newArrayList(SCANNER_MDX_CC_TYPE_MAP.keySet());
  }

  @Deprecated
  public static boolean wasBackgrounded(Intent data) {
    return false;
  }

  public static boolean isCreditCardScanningAvailable(Context context) {
    boolean canReadCardWithCamera = false;
    // The card.io camera check uses native code; an UnsatisfiedLinkError there is logged and
    // reported as unavailable instead of crashing.
    try {
      canReadCardWithCamera = CardIOActivity.canReadCardWithCamera();
    } catch (UnsatisfiedLinkError e) {
      DLog.e(e, "Card.io can not read card with camera");
    }
    return canReadCardWithCamera;
  }

  public static void startCreditCardScanActivity(final FragmentActivity activity, final String profileId)
          throws CreditCardScanningNotSupportedException {
    // A null fragment makes the overload start the scan from the activity, so the result comes
    // back to the activity.
    startCreditCardScanActivity(activity, (Fragment) null, profileId);
  }

  public static void startCreditCardScanActivity(final FragmentActivity activity,
                                                 final Fragment fragment, final String profileId) throws CreditCardScanningNotSupportedException {
    try {
      Intent scanIntent = new Intent(activity, CardIOActivity.class);

      // Only the number is required and manual entry is suppressed, so the scanner returns as soon
      // as it captures the card.
      scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false);
      scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
      scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
      scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
      scanIntent.putExtra("io.card.payment.capturedCardImage", false);
      scanIntent.putExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, false);
      scanIntent.putExtra(CardIOActivity.EXTRA_USE_PAYPAL_ACTIONBAR_ICON, false);
      scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
      // With a fragment, startActivityFromFragment routes the result to that fragment's
      // onActivityResult.
      if(fragment != null) {
        activity.startActivityFromFragment(fragment, scanIntent, REQUEST_CODE);
      } else {
        activity.startActivityForResult(scanIntent, REQUEST_CODE);
      }
    } catch (Exception e) {
      throw new CreditCardScanningNotSupportedException(e);
    }
  }
}
