/*
 * Shows the user's payment cards, a loader, or an empty message, with an optional reset PIN row.
 * Every state switch first clears all rows except the reset row, then inserts its own rows at
 * index 0, so the reset row stays last. The reset item is one shared instance that showPinStatus
 * changes and then rebinds in place. Cards come from payment accounts, either all of them or only
 * the first active card.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import com.google.common.collect.FluentIterable;

import android.content.Context;
import androidx.collection.SparseArrayCompat;

import com.evtetec.wdpro.aligator.IntentNavigationEntry;
import com.evtetec.wdpro.commons.adapter.BaseRecyclerViewAdapter;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.CardInformation;
import com.evtetec.wdpro.profile_ui.model.PaymentAccountInformation;
import com.evtetec.wdpro.profile_ui.model.adapter_items.ResetPinItem;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.Iterator;
import java.util.List;

/**
 * The adapter class used to handle multiple delegate adapters
 */
public class PaymentMethodAdapter extends BaseRecyclerViewAdapter {
    public static final int FIRST_POSITION = 0;
    public static final int VIEWS_TYPES_COUNT = 4;
    /**
     * Fixed at construction; decides whether the reset row exists and how clearing counts the rows
     * it removes.
     */
    public final boolean resetPinAvailable;
    public final LoadingAdapter.LoadingViewType loaderViewType;
    public final EmptyPaymentMethodAdapter.EmptyPaymentMethodType emptyPaymentMethods;
    /**
     * The same instance survives every clear, which lets showPinStatus find its position with
     * indexOf.
     */
    public ResetPinItem resetPinItem;

    public PaymentMethodAdapter(Context context,
                                CardInformationAdapter.CardInformationAdapterListener listener,
                                boolean resetPinAvailable, IntentNavigationEntry resetPinNavigation) {
        super();
        this.resetPinAvailable = resetPinAvailable;
        loaderViewType = new LoadingAdapter.LoadingViewType(
                context.getString(R.string.payments_loading_label));
        emptyPaymentMethods = new EmptyPaymentMethodAdapter.EmptyPaymentMethodType(
                context.getString(R.string.payments_empty_message));
        resetPinItem = new ResetPinItem();

        delegateAdapters = new SparseArrayCompat<>(VIEWS_TYPES_COUNT);
        delegateAdapters.put(emptyPaymentMethods.getViewType(),
                new EmptyPaymentMethodAdapter());
        delegateAdapters.put(loaderViewType.getViewType(), new LoadingAdapter<LoadingAdapter.LoadingViewType>());
        delegateAdapters.put(RecyclerViewConstants.CREDIT_CARD, new CardInformationAdapter(listener));
        delegateAdapters.put(RecyclerViewConstants.VIEW_PAYMENT_METHOD_PIN_TYPE, new ResetPinDelegateAdapter(resetPinNavigation));
        // When available, the adapter starts with the reset row as its only item.
        if (resetPinAvailable) {
            items.add(resetPinItem);
            notifyItemChanged(0);
        }
    }

    private void addCard(CardInformation paymentCard) {
        items.add(0, paymentCard);
        notifyItemInserted(0);
    }

    /**
     * Inserts at the top, so the caller's loop puts later accounts above earlier ones. For
     * accounts A [a1, a2] and B [b1], the order becomes b1, a1, a2, then the reset row.
     */
    private void addCards(List<CardInformation> cards) {
        items.addAll(0, cards);
        notifyItemRangeInserted(0, cards.size());
    }

    private void clearNonResetPinItems() {
        if (resetPinAvailable) {
            // Counts every row except the reset row. For example, 2 cards plus the reset row give
            // a removal of 2 rows starting at 0, after which the reset row sits at index 0.
            int itemsSize = items.size() - 1;
            items.clear();
            items.add(resetPinItem);
            notifyItemRangeRemoved(0, itemsSize);
        } else {
            clearItemsAndNotify();
        }
    }

    public void showEmptyLayoutWithMessage(String emptyLayoutMessage) {
        // A null or empty message keeps the message set by the constructor or by an earlier call.
        if (!Strings.isNullOrEmpty(emptyLayoutMessage)) {
            emptyPaymentMethods.setEmptyPaymentMethodMessage(emptyLayoutMessage);
        }
        clearNonResetPinItems();
        items.add(0, emptyPaymentMethods);
        notifyItemInserted(0);
    }

    public void showFirstActivePaymentMethod(List<PaymentAccountInformation> paymentAccounts) {
        // The loader is removed and reported separately, before the general clear.
        removeViewTypeAndNotify(loaderViewType);
        clearNonResetPinItems();

        // Look for the first active card across all payment accounts
        FluentIterable<List<CardInformation>> cards = FluentIterable.from(paymentAccounts)
                .transform((Function<PaymentAccountInformation, List<CardInformation>>) PaymentAccountInformation::getCards);
        // Flattens the accounts' card lists in account order, then card order, so the scan below
        // walks accounts first.
        Iterator iterator = FluentIterable.concat(cards).iterator();
        Optional firstActivePaymentMethod = Optional.absent();
        // Stops at the first active card. If none is active, the Optional stays absent.
        while (iterator.hasNext()) {
            Object card = iterator.next();
            if (((CardInformation) card).isActive()) {
                firstActivePaymentMethod = Optional.of(card);
                break;
            }
        }

        // Runs only when a card was found. Otherwise no card row is added, leaving only the reset
        // row, if present.
        firstActivePaymentMethod.transform((Function<CardInformation, CardInformation>) selectedPayment -> {
            items.add(0, selectedPayment);
            notifyItemInserted(0);
            return selectedPayment;
        });
    }

    /**
     * The loader goes on top, above the reset row when that row exists.
     */
    public void showLoading() {
        clearNonResetPinItems();
        items.add(0, loaderViewType);
        notifyItemInserted(0);
    }

    public void showPaymentMethods(List<PaymentAccountInformation> paymentAccounts) {
        // Cards from each account are inserted at the top, so the accounts end up in reverse
        // order; see addCards.
        removeViewTypeAndNotify(loaderViewType);
        clearNonResetPinItems();

        for (PaymentAccountInformation paymentAccount : paymentAccounts) {
            addCards(paymentAccount.getCards());
        }
    }

    /**
     * Does nothing when the reset row is off. Otherwise it updates the shared item and rebinds
     * only that row.
     */
    public void showPinStatus(boolean isPinSet) {
        if (resetPinAvailable) {
            resetPinItem.setPinSet(isPinSet);
            notifyItemChanged(items.indexOf(resetPinItem));
        }
    }
}
