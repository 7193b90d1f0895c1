/*
 * Defines the contract a profile feature calls to get navigation targets without knowing how they
 * are built. Most methods take a Context and return an IntentNavigationEntry.Builder, leaving the
 * caller to finish configuring and launching it. Three methods instead return a finished
 * NavigationEntry. One may return null.
 */
package com.evtetec.wdpro.profile_ui

import android.content.Context
import com.evtetec.wdpro.aligator.FragmentNavigationEntry
import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.aligator.NavigationEntry
import com.evtetec.wdpro.profile_ui.model.CardInformation
import com.evtetec.wdpro.profile_ui.utils.LoginRequisites
import com.evtetec.wdpro.service.model.Profile

/**
 * Nothing here fixes which screens the returned builders point at; that is left to each
 * implementation.
 */
interface ProfileNavEntriesBuilderProvider {

    fun getNavigationEntryForContactInformation(
        activity: Context,
        fragmentNavigationEntry: FragmentNavigationEntry
    ): IntentNavigationEntry.Builder

    fun getNavigationEntryForAccountLocked(
        activity: Context,
        fragmentNavigationEntry: FragmentNavigationEntry
    ): IntentNavigationEntry.Builder

    fun getNavigationEntryForForgotPasswordActivity(
        activity : Context,
        fragmentNavigationEntry: FragmentNavigationEntry
    ): IntentNavigationEntry.Builder

    /**
     * Takes a Boolean flag instead of a fragment entry, so the caller decides showCALegalMarketing
     * before the builder exists.
     */
    fun getNavigationEntryForCreateAccount(
        activity: Context,
        showCALegalMarketing: Boolean
    ): IntentNavigationEntry.Builder

    /**
     * oldPassword and successNavigationEntry may both be null, so an implementation must accept a
     * call carrying only the LoginRequisites.
     */
    fun getNavigationEntryForCreateAccountWithLoginRequisites(
        activity: Context,
        loginRequisites: LoginRequisites,
        oldPassword: String?,
        successNavigationEntry: NavigationEntry<*>?
    ): IntentNavigationEntry.Builder

    fun getNavigationEntryForMobileNotifications(
        activity : Context,
        fragmentNavigationEntry: FragmentNavigationEntry
    ): IntentNavigationEntry.Builder

    fun getNavigationEntryForCommunicationPreferences(
        activity : Context,
        fragmentNavigationEntry: FragmentNavigationEntry
    ): IntentNavigationEntry.Builder

    fun getNavigationEntryForNameAndBirthday(
        activity: Context,
        fragmentNavigationEntry: FragmentNavigationEntry
    ): IntentNavigationEntry.Builder

    /**
     * linkPassActivity is nullable, unlike the fragment entries that most sibling methods require.
     */
    fun getNavigationEntryForProfileLanding(
        activity: Context,
        linkPassActivity: NavigationEntry<*>?
    ): IntentNavigationEntry.Builder

    fun getNavigationEntryForFingerprintLegalActivity(
        activity: Context,
        fragmentNavigationEntry: FragmentNavigationEntry
    ): IntentNavigationEntry.Builder

    /**
     * This is the only builder result declared nullable, so callers must handle null before using
     * it.
     */
    fun getNavigationEntryForMagicBandsAndCards(
        activity: Context
    ): IntentNavigationEntry.Builder?

    fun getNavigationEntryForAccountSettings(
        activity: Context,
        fragmentNavigationEntry: FragmentNavigationEntry
    ): IntentNavigationEntry.Builder

    fun getNavigationEntryForCharacterSelection(
        activity: Context,
        fragmentNavigationEntry: FragmentNavigationEntry
    ): IntentNavigationEntry.Builder

    /**
     * Returns a ready NavigationEntry rather than a builder, and both requisites and oldPassword
     * may be null.
     */
    fun getFingerprintFirstUseDialogNavigationEntry(
        requisites: LoginRequisites?,
        oldPassword: String?
    ): NavigationEntry<*>

    /**
     * Takes no arguments at all, so the entry is produced without any caller Context.
     */
    fun getFingerprintDialogNavigationEntry(): NavigationEntry<*>

    fun getNavigationEntryForSecurityLockedEventActivity(
        activity: Context,
        fragmentNavigationEntry: FragmentNavigationEntry
    ): IntentNavigationEntry.Builder

    fun getNavigationEntryForSecondarySignIn(
        activity: Context
    ): IntentNavigationEntry.Builder

    /**
     * Here email is required while the fragment entry is optional, the reverse of most sibling
     * signatures.
     */
    fun getNavigationEntryForPasswordSecurityCompromisedActivity(
        activity: Context,
        email: String,
        fragmentNavigationEntry: FragmentNavigationEntry?
    ): IntentNavigationEntry.Builder

    fun getNavigationEntryForPaymentMethodSection(
        activity : Context
    ): IntentNavigationEntry.Builder

    fun getNavigationEntryForMembershipsAndPasses(
        activity: Context,
        fragmentNavigationEntry: FragmentNavigationEntry
    ): IntentNavigationEntry.Builder

    /**
     * chargeAccountId and cardInformation are nullable but profile is not, so this can be
     * requested with only a Profile.
     */
    fun getNavigationEntryForAddPayment(
        activity: Context,
        chargeAccountId: String?,
        cardInformation: CardInformation?,
        profile: Profile
    ):IntentNavigationEntry.Builder

    /**
     * Unlike the add-payment method, cardInformation is required here and only existingPaymentId
     * may be null.
     */
    fun getNavigationEntryForShowScannedPayment(
        activity: Context,
        profile: Profile,
        cardInformation: CardInformation,
        existingPaymentId: String?
    ): IntentNavigationEntry.Builder

    fun getNavigationEntryForEditPayment(
        activity: Context,
        cardInformation: CardInformation,
        profile: Profile
    ): IntentNavigationEntry.Builder

    /**
     * Returns a finished NavigationEntry from just a Context, with no builder step left to the
     * caller.
     */
    fun getResidencyVerificationNavigationEntry(
        activity: Context
    ): NavigationEntry<*>
}
