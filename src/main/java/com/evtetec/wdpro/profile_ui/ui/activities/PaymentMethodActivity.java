/*
 * Shows the list of payment methods and answers its callbacks by opening add, edit or scanned-card
 * entries built by the profile nav entries provider. On first creation it shows
 * PaymentMethodsInformationFragment; on recreation it only restores fields. Starting a scan stores
 * chargeAccountId and cardInformation so that addScannedCard can merge the scanned card with the
 * card it replaces. Those fields, the profile and the refresh flag are saved in
 * onSaveInstanceState. onActivityResult either flags a failure banner, which onResumeFragments
 * shows once, or shows a saved banner and marks the list for reload through the read-and-clear
 * shouldRefreshPayment.
 */
package com.evtetec.wdpro.profile_ui.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.analytics.AnalyticsModel;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.profile_ui.ProfileNavEntriesBuilderProvider;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider;
import com.evtetec.wdpro.profile_ui.manager.ProfilePluginProvider;
import com.evtetec.wdpro.profile_ui.model.CardInformation;
import com.evtetec.wdpro.profile_ui.model.PaymentMethod;
import com.evtetec.wdpro.profile_ui.ui.activities.base.ProfileFoundationConfig;
import com.evtetec.wdpro.profile_ui.ui.activities.base.ScreenBaymaxDesign;
import com.evtetec.wdpro.profile_ui.ui.activities.base.SignInCancelListener;
import com.evtetec.wdpro.profile_ui.ui.fragments.PaymentMethodsInformationFragment;
import com.evtetec.wdpro.profile_ui.utils.CreditCardScanUtil;
import com.evtetec.wdpro.service.model.Card;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.service.model.payment.PaymentReference;
import com.evtetec.wdpro.support.dialog.Banner;
import com.evtetec.wdpro.support.recyclerview.RecyclerViewClickListener;
import com.evtetec.wdpro.support.util.KeyboardUtil;
import com.evtetec.wdpro.support.widget.SnowballHeader;

public class PaymentMethodActivity extends ProfileFoundationConfig implements RecyclerViewClickListener, 
		PaymentMethodsInformationFragment.PaymentInteractionListener, SignInCancelListener {

    /**
     * Request code for the add/edit card screen. RESULT_OK shows the saved banner and keeps this
     * screen open; RESULT_CANCELED finishes this activity too.
     */
    public static final int ADD_EDIT_CARD_REQUEST_CODE = 1001;
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate; both methods must use
     * the same keys.
     */
    public static final String CHARGE_ACCOUNT_ID_ARG = "chargeAccountId";
    public static final String CARD_INFORMATION_ARG = "cardInformation";
    public static final String PROFILE_ARG = "profile";
    public static final String REFRESH_PAYMENT_ARG = "REFRESH_PAYMENT_ARG";

    /**
     * Charge account and card being replaced, captured in showScanCardView and read later by
     * addScannedCard when the scan result comes back.
     */
    public String chargeAccountId;
    public CardInformation cardInformation;
    public SnowballHeader snowballHeader;
    /**
     * Starts true so the first shouldRefreshPayment call asks for a load. That call clears it, and
     * onSavePayment sets it again.
     */
    public boolean refreshPayments = true;
    /**
     * Set by onActivityResult after a failed scan and cleared by onResumeFragments once the banner
     * is shown.
     */
    public boolean mustShowBanner;
    public ProfilePluginProvider profilePluginProvider;

    public ProfileNavEntriesBuilderProvider profileNavEntriesBuilderProvider;

    /**
     * Last profile given to onProfileLoaded. It stays null until then and is passed as is to the
     * navigation entry builders.
     */
    @Nullable
    public Profile profile;

    /**
     * The three factories differ only in the extra argument given to createDefaultIntent. Each
     * passes a null fragment entry, since onCreate picks the first fragment itself.
     */
    public static Intent createIntent(final Context context) {
        final Intent intent = ProfileFoundationActivity.createDefaultIntent(context, null);
        intent.setClass(context, PaymentMethodActivity.class);
        return intent;
    }

    public static Intent createIntent(final Context context, final ScreenBaymaxDesign.Type displayOverride) {
        final Intent intent = ProfileFoundationActivity.createDefaultIntent(context, null, displayOverride);
        intent.setClass(context, PaymentMethodActivity.class);
        return intent;
    }

    public static Intent createIntent(final Context context, boolean isFromGuest) {
        final Intent intent = ProfileFoundationActivity.createDefaultIntent(context, null, isFromGuest);
        intent.setClass(context, PaymentMethodActivity.class);
        return intent;
    }

    @Override
    public void announceScreenName(final String name) {
        setTitle(name);
        int sdkVersion = Build.VERSION.SDK_INT;
    }

    @Override
    public NavigationEntry<?> getCancelSignInNavigation() {
        return profilePluginProvider.getSignInCancelNavigationEntry(this);
    }

    @Override
    public View getDividerView() {
        // snowballHeader is assigned in onCreate, so calling this before then dereferences null.
        return snowballHeader.getDividerView();
    }

    @Override
    public SnowballHeader getSnowballHeader() {
        return snowballHeader;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code of the card scanner; a result that is neither a card nor a cancel
        // flags the failure banner
        if (requestCode == CreditCardScanUtil.REQUEST_CODE && resultCode != RESULT_CANCELED
                && resultCode != CreditCardScanUtil.RESULT_OK) {
            // Reached only for a scanner result that is neither a cancel nor a scan success. A
            // cancelled or successful scan is not flagged here and goes on to the remaining
            // branches.
            mustShowBanner = true;
        } else if (requestCode == ADD_EDIT_CARD_REQUEST_CODE) {

            // Only the add/edit request is handled here; any result code other than OK or CANCELED
            // is left to the base class.
            switch (resultCode) {
                case RESULT_OK:
                    onSavePayment();
                    break;
                case RESULT_CANCELED:
                    finish();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);

            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Empty override: analytics models sent to this activity are ignored.
     */
    @Override
    public void onAnalyticsModelFired(final AnalyticsModel analyticsModel) {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both lookups cast the Application to ProfileUIComponentProvider; an application that
        // does not implement it throws ClassCastException here.
        profilePluginProvider = ((ProfileUIComponentProvider) getApplication()).getProfileUiComponent()
                .getProfilePluginProvider();
        profileNavEntriesBuilderProvider = ((ProfileUIComponentProvider) getApplication()).getProfileUiComponent()
                .getProfileConfiguration().getProfileNavEntriesBuilderProvider();

        // Looked up after super.onCreate; findViewById returns null unless the view hierarchy set
        // by then contains this id.
        snowballHeader = (SnowballHeader) findViewById(R.id.snowball_header);

        // On recreation the fragment manager restores the list fragment, so only the fields are
        // read back; a fresh start adds the list fragment instead.
        if (savedInstanceState != null) {
            // The charge account id is always read back; card info only when it was saved.
            chargeAccountId = savedInstanceState.getString(CHARGE_ACCOUNT_ID_ARG);
            if (savedInstanceState.containsKey(CARD_INFORMATION_ARG)) {
                cardInformation = savedInstanceState.getParcelable(CARD_INFORMATION_ARG);
            }
            // A missing profile key reads back as null, matching the skipped save. A missing
            // refresh key defaults to true, so the list reloads.
            profile = (Profile) savedInstanceState.getSerializable(PROFILE_ARG);
            refreshPayments = savedInstanceState.getBoolean(REFRESH_PAYMENT_ARG, true);

        } else {
            navigator
                    .to(new PaymentMethodsInformationFragment())
                    .noPush()
                    .navigate();
        }
    }

    @Override
    public void onItemClicked(NavigationEntry<?> navigationEntry, RecyclerViewType recyclerViewType) {
        navigator.navigateTo(navigationEntry);
    }

    @Override
    public void onProfileLoaded(final Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        // Clearing the flag after showing the banner means each failed scan produces exactly one
        // banner, even if fragments resume again.
        if (mustShowBanner) {
            String message = getString(R.string.banner_service_fail_retry);
            new Banner.Builder(message, "SCAN_ERROR_TAG", this).show();
            mustShowBanner = false;

        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The profile is written only when it is set; the other three values are always written,
        // even a null chargeAccountId.
        if (profile != null) {
            outState.putSerializable(PROFILE_ARG, profile);
        }
        outState.putString(CHARGE_ACCOUNT_ID_ARG, chargeAccountId);
        outState.putBoolean(REFRESH_PAYMENT_ARG, refreshPayments);

        if (cardInformation != null) {
            outState.putParcelable(CARD_INFORMATION_ARG, cardInformation);
        }

    }

    /**
     * Marks the list for reload on the next shouldRefreshPayment check, then shows a cancelable
     * positive banner. It does not leave this screen.
     */
    public void onSavePayment() {
        refreshPayments = true;

        String message = getString(R.string.banner_payment_method_saved);
        new Banner.Builder(message, "ADD_SUCCESS_CARD", this)
                .setHierarchy(Banner.Hierarchy.POSITIVE_ALERT)
                .cancelable()
                .show();
    }

    @Override
    public boolean shouldRefreshPayment() {
        // Read-and-clear: after a save, the first call returns true and the next returns false
        // until the flag is set again.
        boolean shouldRefresh = refreshPayments;
        refreshPayments = false;
        return shouldRefresh;
    }

    @Override
    public void showAddNewCardView(String chargeAccountId, @Nullable CardInformation cardInformation) {
        // profile can still be null here if onProfileLoaded has not run; the builder receives it
        // as is.
        NavigationEntry<?> addPayNavigationEntry = profileNavEntriesBuilderProvider.getNavigationEntryForAddPayment(this,
                chargeAccountId, cardInformation, profile).build();
        navigator.navigateTo(addPayNavigationEntry);
    }

    @Override
    public void showEditCardView(CardInformation cardInformation) {
        NavigationEntry<?> editPayNavigationEntry = profileNavEntriesBuilderProvider.getNavigationEntryForEditPayment(this,
                cardInformation, profile).build();
        navigator.navigateTo(editPayNavigationEntry);
    }

    /**
     * paymentMethodId is the id of the card being replaced, or null when the scan adds a new card.
     */
    private void showCreditCard(CardInformation cardInformation, String paymentMethodId) {
        NavigationEntry<?> scanedPayNavigationEntry = profileNavEntriesBuilderProvider.getNavigationEntryForShowScannedPayment(this,
                profile, cardInformation, paymentMethodId).build();
        navigator.navigateTo(scanedPayNavigationEntry);
    }

    @Override
    public void showScanCardView(Fragment fragment, String chargeAccountId, @Nullable CardInformation cardInformation) {
        // Stored before the scanner starts because the result arrives later in addScannedCard, and
        // the activity may be recreated in between; onSaveInstanceState keeps these values.
        this.chargeAccountId = chargeAccountId;
        this.cardInformation = cardInformation;
        try {
            CreditCardScanUtil.startCreditCardScanActivity(this, fragment, authenticationManager.getUserSwid());
        } catch (CreditCardScanUtil.CreditCardScanningNotSupportedException e) {
            final String errorMessage = getString(R.string.scanning_not_supported);
            DLog.e(e, errorMessage);
            new Banner.Builder(errorMessage, "SCAN_ERROR_TAG", this).show();
        }
    }

    @Override
    public void addScannedCard(final Card newCard) {
        // Defaults describe a brand-new card: no retrieval reference, no old id, and a payment
        // method with a null type and the scanned card's type.
        PaymentReference retrievalReference = null;
        PaymentMethod oldPaymentMethod;
        PaymentMethod cardToPaymentMethod = new PaymentMethod.Builder(null, newCard.getCardType()).build();
        String oldCardId = null;

        if (cardInformation != null) {
            oldPaymentMethod = cardInformation.getPaymentMethod();
            retrievalReference = cardInformation.getRetrievalReference();
            // Replacing an existing card keeps the old method's type and id together with the new
            // card type. For example, editing a card with id X gives a method with id X, and X is
            // passed on as oldCardId.
            if (oldPaymentMethod != null) {
                oldCardId = oldPaymentMethod.getId();
                cardToPaymentMethod = new PaymentMethod.Builder(oldPaymentMethod.getPaymentMethodType(),
                        newCard.getCardType()).setPaymentMethodId(oldPaymentMethod.getId()).build();
            }
        }

        CardInformation newCardInfo = CardInformation.createCardInformation(newCard, chargeAccountId, cardToPaymentMethod, retrievalReference);

        // Hides the keyboard before the scanned-card screen opens.
        KeyboardUtil.hideKeyboard(this);

        showCreditCard(newCardInfo, oldCardId);
    }
}
