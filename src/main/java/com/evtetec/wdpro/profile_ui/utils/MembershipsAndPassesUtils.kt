/*
 * Builds the memberships-and-passes data for the profile screen, as display rows and as
 * pipe-joined strings. getMembershipsAndPassesList gives one row to the primary user and one to
 * each managed guest. Each affiliation list is sorted by type, some types are filtered out, and
 * the rest go through MembershipsAndPassesItem.toAffiliationItem. The string helpers pass through
 * getAffiliations, which returns "None" for null or empty input and keeps only passholder entries.
 * Some steps change the caller's lists in place, so results depend on the state of the lists
 * passed in.
 */
package com.evtetec.wdpro.profile_ui.utils

import android.content.Context
import com.evtetec.wdpro.commons.Time
import com.evtetec.wdpro.profile_ui.manager.ProfileManager
import com.evtetec.wdpro.profile_ui.manager.ProfilePluginProvider
import com.evtetec.wdpro.profile_ui.model.adapter_items.AffiliationItem
import com.evtetec.wdpro.profile_ui.model.adapter_items.LinkMembershipItem
import com.evtetec.wdpro.profile_ui.model.adapter_items.MembershipsAndPassesItem
import com.evtetec.wdpro.service.model.Affiliations
import com.evtetec.wdpro.service.model.Affiliations.Affiliation.AffiliationType
import com.evtetec.wdpro.service.model.Avatar
import com.evtetec.wdpro.service.model.ManagedGuestAffiliation
import com.evtetec.wdpro.service.model.UserMinimumProfile

object MembershipsAndPassesUtils {
    
    /**
     * Filters California Resident Affiliations
     */
    private fun filterCaliforniaAffiliations(affiliations: MutableList<Affiliations.Affiliation>): MutableList<Affiliations.Affiliation> {
        // Only the first entry of a type is found, so any later duplicates of that type stay in
        // the list.
        fun findByType(type: String) = affiliations.firstOrNull { it.affiliationType == type }

        // Types are matched here by enum name, while getAffiliations compares against the enum's
        // value.
        val affCalResidentAffiliation = findByType(Affiliations.Affiliation.AffiliationType.CAL_RESIDENT.name)
        val affSoCalResidentAffiliation = findByType(Affiliations.Affiliation.AffiliationType.SOCAL_RESIDENT.name)
        val affNoCalResidentAffiliation = findByType(Affiliations.Affiliation.AffiliationType.NOCAL_RESIDENT.name)

        // CA Resident together with SoCal Resident: drop the CA Resident one.
        affCalResidentAffiliation?.let {
            affSoCalResidentAffiliation?.let { affiliations.remove(affCalResidentAffiliation) }
        }
        // CA Resident together with NoCal Resident: drop the NoCal Resident one.
        affCalResidentAffiliation?.let {
            affNoCalResidentAffiliation?.let { affiliations.remove(affNoCalResidentAffiliation) }
        }
        // Returns the same list it was given, after removing entries in place.
        return affiliations
    }

    /**
     * Transforms passholder Affiliations into a String
     */
    private fun getAffiliations(affiliations: List<Affiliations.Affiliation>?, transform: (Affiliations.Affiliation) -> CharSequence): String {
        // "None" is returned only for null or empty input. A non-empty list with no passholder
        // entries yields an empty string instead.
        return if (affiliations.isNullOrEmpty()) "None" else affiliations.filter { it.affiliationType == Affiliations.Affiliation.AffiliationType.PASSHOLDER.value }
            .joinToString("|", transform = transform)
    }

    /**
     * Gets Link Membership Item
     */
    fun getLinkMembershipItem(affiliationsEvent: ProfileManager.AffiliationsEvent, profilePluginProvider: ProfilePluginProvider): LinkMembershipItem {
        val item = profilePluginProvider.linkMembershipItem
        // On failure, the provider's item is returned without being given any affiliation result.
        if (affiliationsEvent.isSuccess) {
            item.onAffilationResult(affiliationsEvent.userAffiliations)
        }
        return item
    }

    /**
     * Gets Affiliation String for Pass Type and Origin
     */
    fun getManagedGuestsAffiliationsPassTypeAndOrigin(managedGuestAffiliations: List<ManagedGuestAffiliation>?): String {
        // A null guest list gives a null aggregate and so "None". Guests with no affiliations add
        // nothing to the aggregate.
        val aggregatedAffiliations = managedGuestAffiliations?.flatMap { it.affiliations }
        // Origin and pass type are joined with no separator between them.
        return getAffiliations(aggregatedAffiliations) { it.origin + it.passType }
    }

    /**
     * Gets Affiliation String for Type
     */
    fun getManagedGuestsAffiliationsTypes(managedGuestAffiliations: List<ManagedGuestAffiliation>?): String {
        val aggregatedAffiliations = managedGuestAffiliations?.flatMap { it.affiliations }
        return getAffiliations(aggregatedAffiliations) { it.affiliationType }
    }

    /**
     * Gets Primary and/or Managed Guest Memberships and Passes Items
     */
    fun getMembershipsAndPassesList(
        context: Context,
        affiliations: Affiliations?,
        guestAffiliations: List<ManagedGuestAffiliation>?,
        avatars: List<Avatar>?,
        minimumProfile: UserMinimumProfile,
        time: Time
    ): List<MembershipsAndPassesItem> {
        val listAllAffiliations = ArrayList<MembershipsAndPassesItem>()
        
        // Primary Affiliations
        affiliations?.affiliationsList?.let {
            if(it.isNotEmpty()) {
                // Its return value is not used, so only its effect on the list passed in matters.
                Affiliations.sortAffiliationsByType(affiliations.affiliationsList)
                val affiliationsItem = MembershipsAndPassesItem(minimumProfile)
                affiliationsItem.userFullName = ProfileUtils.getUserFullNameWithMeTag(minimumProfile, context)
                val avatar = minimumProfile.avatar
                val imageAvatar = avatar?.imageAvatar
                // The avatar URL stays null unless the image avatar is non-blank.
                affiliationsItem.avatarURL = if (!imageAvatar.isNullOrBlank() && avatar != null) avatar.imageAvatar else null
                // The California filter runs first and edits affiliationsList itself. RESIDENCY
                // entries are then dropped, and any entry that toAffiliationItem maps to null is
                // skipped.
                affiliationsItem.listAffiliations = ArrayList<AffiliationItem>(affiliations.affiliationsList.run {
                    filterCaliforniaAffiliations(this)
                }.filter { AffiliationType.enumValue(it.affiliationType) != AffiliationType.RESIDENCY }
                    .mapNotNull { MembershipsAndPassesItem.toAffiliationItem(context, time, it) })
                // The primary row is added even when the filtering leaves its list empty.
                listAllAffiliations.add(affiliationsItem)
            }
        }

        // Managed Guest Affiliations
        if (!guestAffiliations.isNullOrEmpty()) {
            // sortedWith returns a new list sorted by full name, ignoring case, so the caller's
            // guest order is left alone. Guests with no affiliations are dropped after sorting.
            guestAffiliations.sortedWith { first, second -> first.profile.fullName.compareTo(second.profile.fullName, ignoreCase = true) }
                .filter { it.affiliations.isNotEmpty() }.forEach {
                Affiliations.sortAffiliationsByType(it.affiliations)
                val managedGuestAffiliationItem = MembershipsAndPassesItem(it.profile.managedGuestProfileName)
                val guestName = ProfileUtils.getManagedGuestFullName(it.profile, context)
                managedGuestAffiliationItem.userFullName = guestName
                managedGuestAffiliationItem.avatarURL = AvatarUtils.findAvatar(it.profile.avatarId, avatars)
                // Enum constants are single instances, so this identity check acts the same as an
                // inequality check.
                val affList = it.affiliations.filter { AffiliationType.enumValue(it.affiliationType) !== AffiliationType.MAIN_ENTRANCE_PASS }
                    .mapNotNull { MembershipsAndPassesItem.toAffiliationItem(context, time, it) }

                managedGuestAffiliationItem.listAffiliations = ArrayList<AffiliationItem>(affList)
                // If There are Affiliations
                if (managedGuestAffiliationItem.listAffiliations.isNotEmpty()) {
                    // Unlike the primary row, a guest row is skipped when nothing survives the
                    // mapping.
                    listAllAffiliations.add(managedGuestAffiliationItem)
                }
            }
        }
        // The primary row, if any, comes first, followed by the guest rows in name order.
        return listAllAffiliations
    }

    /**
     * Gets Affiliation String for Pass Type and Origin
     */
    fun getUserAffiliationsPassTypeAndOrigin(primaryAffiliations: Affiliations): String {
        // Non-passholder entries are filtered out by getAffiliations.
        return getAffiliations(primaryAffiliations.affiliationsList) { it.origin + it.passType }
    }
    
    /**
     * Gets Affiliation String for Type
     */
    fun getUserAffiliationsTypes(primaryAffiliations: Affiliations): String {
        // No passholder filter is applied here, so every affiliation type is joined.
        return if (primaryAffiliations.affiliationsList.isNotEmpty()) primaryAffiliations.affiliationsList.joinToString("|") { it.affiliationType } else "None"
    }
}
