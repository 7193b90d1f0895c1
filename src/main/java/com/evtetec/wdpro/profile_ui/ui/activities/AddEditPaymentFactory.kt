/*
 * Builds the launch intents for the add, edit and show card screens. Each creator puts the profile
 * and an Operation value into the extras, adds card information or an id when one is given, then
 * passes the intent to setClassIntent. That method replaces the target with the swipe or stack
 * activity, picked by the default Baymax design read from the context.
 */
package com.evtetec.wdpro.profile_ui.ui.activities

import android.content.Context
import android.content.Intent

import com.evtetec.wdpro.profile_ui.model.CardInformation
import com.evtetec.wdpro.profile_ui.ui.activities.base.HelperBaymaxDesign
import com.evtetec.wdpro.profile_ui.ui.activities.base.ScreenBaymaxDesign
import com.evtetec.wdpro.service.model.Profile

class AddEditPaymentFactory {
    companion object {
        /**
         * Stored under PARAM_OPERATION; which creator is called decides the value.
         */
        enum class Operation {
            ADD_CARD, EDIT_CARD, SHOW_CARD
        }

        /**
         * Extra keys written by the creators here; any reader must use these same strings.
         */
        const val PARAM_PROFILE = "Profile"
        const val PARAM_CARD_INFORMATION = "CardInformation"
        const val PARAM_OPERATION = "Operation"
        const val PARAM_CHARGE_ACCOUNT = "ChargeAccountId"
        const val PARAM_EXISTING_PAYMENT = "ExistingPaymentId"

        @JvmStatic
        fun createAddIntent(context: Context, profile: Profile,
                            cardInformation: CardInformation?, chargeAccountId: String?): Intent {
            // The AddEditPaymentBaseCode target set here is provisional: setClassIntent replaces
            // it before the intent is returned.
            val intent = Intent(context, AddEditPaymentBaseCode::class.java).putExtra(PARAM_PROFILE, profile).putExtra(PARAM_OPERATION, Operation.ADD_CARD)
            // Card information and charge account id are optional, so a null leaves the extra
            // absent rather than storing null.
            if (cardInformation != null) {
                intent.putExtra(PARAM_CARD_INFORMATION, cardInformation)
            }
            if (chargeAccountId != null) {
                intent.putExtra(PARAM_CHARGE_ACCOUNT, chargeAccountId)
            }
            setClassIntent(context, intent)
            return intent
        }

        @JvmStatic
        fun createShowIntent(context: Context, profile: Profile,
                             cardInformation: CardInformation, existingPaymentId: String?): Intent {
            val intent = Intent(context, AddEditPaymentBaseCode::class.java).putExtra(PARAM_PROFILE, profile).
                    putExtra(PARAM_CARD_INFORMATION, cardInformation).putExtra(PARAM_OPERATION, Operation.SHOW_CARD)


            // Only the show intent can carry an existing payment id, and only when it is non-null.
            if (existingPaymentId != null) {
                intent.putExtra(AddEditPaymentFactory.PARAM_EXISTING_PAYMENT, existingPaymentId)
            }

            setClassIntent(context, intent)
            return intent
        }

        @JvmStatic
        fun createEditIntent(context: Context, profile: Profile,
                             cardInformation: CardInformation): Intent {
            // Editing requires card information and adds no id extra.
            val intent = Intent(context, AddEditPaymentBaseCode::class.java).putExtra(PARAM_PROFILE, profile).putExtra(PARAM_CARD_INFORMATION, cardInformation).putExtra(PARAM_OPERATION, Operation.EDIT_CARD)
            setClassIntent(context, intent)
            return intent
        }

        /**
         * Changes the passed intent in place and returns that same object, so callers may ignore
         * the return value.
         */
        @JvmStatic
        fun setClassIntent(context: Context, intent: Intent): Intent {

            val baymaxType = HelperBaymaxDesign.getDefaultBaymaxDesign(context)

            // Example: NOT_SET is handled like NO_BAYMAX_SCREEN, so a context with no design
            // chosen opens AddEditPaymentSwipeActivity; BAYMAX_SCREEN opens
            // AddEditPaymentStackActivity.
            when (baymaxType) {
                ScreenBaymaxDesign.Type.NO_BAYMAX_SCREEN, ScreenBaymaxDesign.Type.NOT_SET -> intent.setClass(context, AddEditPaymentSwipeActivity::class.java)
                ScreenBaymaxDesign.Type.BAYMAX_SCREEN -> intent.setClass(context, AddEditPaymentStackActivity::class.java)
            }
            //return class Intent
            return intent
        }
    }
}
