/*
 * Builds the row model for one person on the memberships and passes screen: name parts from either
 * a profile or a managed guest, plus a full name, avatar URL and affiliation list set afterward.
 * Its static helpers turn each service affiliation into an AffiliationItem by mapping the
 * affiliation type to a localized title, description, expiry line and icon.
 * transformAffiliationForModel wraps that mapping as a Guava Function for list transforms.
 * Unrecognized type strings yield a null item instead of an exception.
 */
package com.evtetec.wdpro.profile_ui.model.adapter_items;

import android.content.Context;

import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;
import com.evtetec.wdpro.profile_ui.utils.StringUtils;
import com.evtetec.wdpro.service.model.Affiliations;
import com.evtetec.wdpro.service.model.ManagedGuestAffiliation;
import com.evtetec.wdpro.service.model.UserMinimumProfile;

import com.google.common.base.Function;

import java.util.List;

/**
 * Memberships And Passes Item Model. Stores a user's memberships that can
 * be displayed in the Memberships And Passes Screen.
 *
 */
public class MembershipsAndPassesItem implements RecyclerViewType {

    /**
     * Name parts are copied once at construction and cannot change; the full name, avatar URL and
     * affiliation list are mutable and stay null until set.
     */
    public final String title;
    public final String firstName;
    public final String middleName;
    public final String lastName;
    public final String suffix;
    public String userFullName;
    public String avatarURL;
    public List<AffiliationItem> listAffiliations;

    /**
     * Copies the five name parts from a UserMinimumProfile; the argument must not be null.
     */
    public MembershipsAndPassesItem(UserMinimumProfile userMinimumProfile) {
        this.title = userMinimumProfile.getTitle();
        this.firstName = userMinimumProfile.getFirstName();
        this.middleName = userMinimumProfile.getMiddleName();
        this.lastName = userMinimumProfile.getLastName();
        this.suffix = userMinimumProfile.getSuffix();
    }

    /**
     * Same copy from a managed guest's name, so both kinds of person share one row model.
     */
    public MembershipsAndPassesItem(ManagedGuestAffiliation.ManagedGuestProfileName managedGuestProfileName) {
        this.title = managedGuestProfileName.getTitle();
        this.firstName = managedGuestProfileName.getFirstName();
        this.middleName = managedGuestProfileName.getMiddleName();
        this.lastName = managedGuestProfileName.getLastName();
        this.suffix = managedGuestProfileName.getSuffix();
    }

    public static AffiliationItem toAffiliationItem(final Context context, Time time, Affiliations.Affiliation affiliation) {
        // Rejects a null affiliation before any work; the catch below handles only
        // IllegalArgumentException, so this exception reaches the caller.
        if (affiliation == null) {
            throw new NullPointerException();
        }

        // Stays null when the type string is not an enum constant, so callers of this method and
        // of the Function below must handle null results.
        AffiliationItem affiliationItem = null;
        try {
            // An unmatched name makes valueOf throw IllegalArgumentException, which the catch
            // below turns into a logged null result.
            Affiliations.Affiliation.AffiliationType affiliationType =
                    Affiliations.Affiliation.AffiliationType.valueOf(affiliation.getAffiliationType());

            // Generic title, kept only for enum constants that have no case of their own.
            String affiliationTitle = context.getString(R.string.fragment_title_memberships_and_passes);
            String affiliationDescription = null;
            String affiliationExpiresDate = null;
            // Fallback icon, likewise kept only by the default case.
            int resourceIconId = R.drawable.default_avatar;

            switch (affiliationType) {
                case PASSHOLDER:
                    // When the sites contain "DLR" the DLR passholder title is used; any other
                    // sites get the WDW title.
                    affiliationTitle = affiliation.getSites().contains("DLR")
                        ?
                        context.getString(R.string.annual_passholder_title_dlr)
                        :
                        context.getString(R.string.annual_passholder_title_wdw);

                    affiliationDescription = affiliation.getPassName();

                    // The expiry line is built only when an end date exists; otherwise
                    // subDescription stays null.
                    if (affiliation.getValidityEndDate() != null) {
                        affiliationExpiresDate = Time.formatDate(affiliation.getValidityEndDate(),
                                time.getServiceDateFormatter(),
                                time.getFullDateFormatter());

                        // The end date is reformatted from the service date pattern to the full
                        // date pattern, then appended after the expires label by plain
                        // concatenation, so the label resource must carry any spacing.
                        affiliationExpiresDate = context.getString(R.string.annual_passholder_expires)
                                + affiliationExpiresDate;
                    }

                    resourceIconId = R.drawable.ic_affiliation_ap;
                    break;
                case MAIN_ENTRANCE_PASS:
                    affiliationTitle = context.getString(R.string.main_entrance_passholder_title);
                    resourceIconId = R.drawable.ic_affiliation_mep;
                    break;
                case DVC:
                    affiliationTitle = context.getString(R.string.disney_vacation_club_title);

                    // The description appears only with a member club id and is the label followed
                    // directly by that id.
                    if (affiliation.getMemberClubId() != null) {
                        affiliationDescription = context.getString(R.string.disney_vacation_club_description)
                            + affiliation.getMemberClubId();
                    }

                    resourceIconId = R.drawable.ic_affiliation_dvc;
                    break;
                case CLUB33:
                    affiliationTitle = context.getString(R.string.club33_membership_title);
                    resourceIconId = R.drawable.club33;
                    break;
                case CASTAWAYCLUB:
                    // The level, passed through StringUtils.capitalizeFirstLetter, is the format
                    // argument of the title string.
                    affiliationTitle = context.getString(R.string.castaway_club_title,
                            StringUtils.capitalizeFirstLetter(affiliation.getLevel()));

                    // As with DVC, the description is the label plus the club id, and only when an
                    // id exists.
                    if (affiliation.getClubId() != null) {
                        affiliationDescription = context.getString(R.string.castaway_club_description)
                            + affiliation.getClubId();
                    }

                    resourceIconId = R.drawable.ic_affiliation_castaway;
                    break;
                // Each residency case pairs a region-specific title with the shared geographic
                // description.
                case BAJA_RESIDENT:
                    affiliationTitle = context.getString(R.string.geographic_affiliation_title_baja_california);
                    affiliationDescription = context.getString(R.string.geographic_affiliation_description);
                    resourceIconId = R.drawable.ic_affiliation_baja;
                    break;
                case CAL_RESIDENT:
                    affiliationTitle = context.getString(R.string.geographic_affiliation_title_california);
                    affiliationDescription = context.getString(R.string.geographic_affiliation_description);
                    resourceIconId = R.drawable.ic_affiliation_california;
                    break;
                case FL_RESIDENT:
                    affiliationTitle = context.getString(R.string.geographic_affiliation_title_florida);
                    affiliationDescription = context.getString(R.string.geographic_affiliation_description);
                    resourceIconId = R.drawable.ic_affiliation_florida;
                    break;
                case SOCAL_RESIDENT:
                    affiliationTitle = context.getString(R.string.geographic_affiliation_title_so_california);
                    affiliationDescription = context.getString(R.string.geographic_affiliation_description);
                    resourceIconId = R.drawable.ic_affiliation_socal;
                    break;
                case NOCAL_RESIDENT:
                    affiliationTitle = context.getString(R.string.geographic_affiliation_title_no_california);
                    affiliationDescription = context.getString(R.string.geographic_affiliation_description);
                    // Northern California reuses the California icon.
                    resourceIconId = R.drawable.ic_affiliation_california;
                    break;
                case TX_RESIDENT:
                    affiliationTitle = context.getString(R.string.geographic_affiliation_title_texas);
                    affiliationDescription = context.getString(R.string.geographic_affiliation_description);
                    resourceIconId = R.drawable.ic_affiliation_texas;
                    break;
                case CANADA_RESIDENT:
                    affiliationTitle = context.getString(R.string.geographic_affiliation_title_canada);
                    affiliationDescription = context.getString(R.string.geographic_affiliation_description);
                    resourceIconId = R.drawable.ic_affiliation_canada;
                    break;
                // An enum constant without its own case still yields an item, with the generic
                // title, no description and the default avatar icon.
                default:
                    break;
            }

            // Stores the original type string, which equals the enum constant's name because
            // valueOf matched it exactly.
            affiliationItem = createAffiliationItem(affiliation.getAffiliationType(), affiliationTitle, affiliationDescription, affiliationExpiresDate, resourceIconId);
        } catch (IllegalArgumentException e) {
            // Logs the type string and falls through to return null instead of throwing.
            DLog.e("Unknown affiliation type: " + affiliation.getAffiliationType());
        }

        return affiliationItem;
    }

    /**
     * Copies the arguments into a new AffiliationItem, placing the expiry text in subDescription;
     * any argument may be null.
     */
    public static AffiliationItem createAffiliationItem(String affiliationType, String affiliationTitle, String affiliationDescription, String affiliationExpiresDate, int resourceIconId) {
        AffiliationItem affiliationItem = new AffiliationItem();
        affiliationItem.setAffiliationType(affiliationType);
        affiliationItem.setTitle(affiliationTitle);
        affiliationItem.setDescription(affiliationDescription);
        affiliationItem.setResourceIconId(resourceIconId);
        affiliationItem.setSubDescription(affiliationExpiresDate);
        return affiliationItem;
    }

    /**
     * Captures context and time so that a list of affiliations can be mapped with
     * toAffiliationItem; each result may be null for unrecognized types.
     */
    public static Function<Affiliations.Affiliation, AffiliationItem> transformAffiliationForModel(final Context context, Time time) {
        return affiliation -> MembershipsAndPassesItem.toAffiliationItem(context, time, affiliation);
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public List<AffiliationItem> getListAffiliations() {
        return listAffiliations;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getTitle() {
        return title;
    }

    public String getUserFullName() {
        return userFullName;
    }

    @Override
    public int getViewType() {
        return RecyclerViewConstants.VIEW_MEMBERSHIPS_AND_PASSES_TYPE;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public void setListAffiliations(List<AffiliationItem> listAffiliations) {
        this.listAffiliations = listAffiliations;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }
}
