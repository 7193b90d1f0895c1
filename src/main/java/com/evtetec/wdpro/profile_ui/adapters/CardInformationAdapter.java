/*
 * Binds a saved payment card row showing its last digits, expiry, brand logo and an accessibility
 * description, with edit and delete buttons. onBindViewHolder stores the bound CardInformation on
 * the holder. The click handlers, attached once when the holder is created, read that field, so a
 * click always reports the card currently bound to that recycled row to the listener.
 */
package com.evtetec.wdpro.profile_ui.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetec.wdpro.commons.adapter.DelegateAdapter;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.model.CardInformation;
import com.evtetec.wdpro.profile_ui.utils.CreditCardLogos;
import com.evtetec.wdpro.service.util.CreditCardUtils;

public class CardInformationAdapter implements DelegateAdapter<CardInformationAdapter.CardViewHolder, CardInformation> {

    /**
     * Zero-pads the month to two digits, for example month "3" becomes "03".
     */
    public static final String TWO_DIGITS_FORMAT = "%02d";

    /**
     * Receives the card bound to the row whose edit or delete button was tapped.
     */
    public interface CardInformationAdapterListener {
        void editCard(CardInformation cardInformation);

        void deleteCard(CardInformation cardInformation);
    }

    /**
     * May be null; the click handlers then ignore taps.
     */
    public final CardInformationAdapterListener listener;

    public CardInformationAdapter(CardInformationAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, CardInformation cardInformation) {
        Context context = holder.itemView.getContext();
        // Must be updated on every bind because the click handlers set up in the constructor read
        // this field when clicked.
        holder.cardInformation = cardInformation;

        holder.cardNumber.setText(context.getString(R.string.card_number_last_digits, cardInformation.getVisibleDigits()));

        // The month string is parsed to an int first, so a non-numeric month throws
        // NumberFormatException; "07" parses to 7 and is padded back to "07".
        holder.cardExpirationDate.setText(context.getString(R.string.expires_information,
                String.format(TWO_DIGITS_FORMAT, Integer.parseInt(cardInformation.getExpirationMonth())), CreditCardUtils.ensureTwoDigitYear(cardInformation.getExpirationYear())));

        String brandName = cardInformation.getPaymentMethod().getPaymentMethod();
        // The card type is derived from the payment method's name together with the card's own
        // brand name, and that type selects the logo resource.
        CreditCardUtils.CreditCardType creditCardType = CreditCardUtils.CreditCardType.getTypeFromCard(brandName, cardInformation.getBrandName());
        holder.imageView.setImageResource(CreditCardLogos.getFromCreditCardType(creditCardType).getIconResId());

        // Gives the whole card container a single spoken description built from brand, visible
        // digits and the formatted expiry date.
        holder.cardInformationContainer.setContentDescription(context.getString(R.string.payments_accessibility_card_information_content_description, brandName,
                cardInformation.getVisibleDigits(), CreditCardUtils.formatExpirationDateToString(cardInformation.getExpirationMonth(), cardInformation.getExpirationYear())));
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CardViewHolder(parent);
    }

    /**
     * Inner (non-static) so the click handlers can reach the adapter's listener.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        public CardInformation cardInformation;

        public final TextView cardNumber;
        public final TextView cardExpirationDate;
        public final ImageView imageView;
        public final ViewGroup cardInformationContainer;


        public CardViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_information, parent, false));

            cardNumber = (TextView) itemView.findViewById(R.id.card_number);
            cardExpirationDate = (TextView) itemView.findViewById(R.id.card_expiration_date);
            imageView = (ImageView) itemView.findViewById(R.id.image_credit_card);
            cardInformationContainer = (ViewGroup) itemView.findViewById(R.id.card_information_container);

            itemView.findViewById(R.id.edit_card_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (listener != null) {
                        listener.editCard(cardInformation);
                    }
                }
            });

            itemView.findViewById(R.id.delete_card_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (listener != null) {
                        listener.deleteCard(cardInformation);
                    }
                }
            });
        }
    }
}
