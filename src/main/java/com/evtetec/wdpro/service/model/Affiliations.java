/*
 * Holds a list of affiliation records, read through Gson from an "entries" key, with helpers to
 * filter and order them. Each Affiliation keeps its type as a raw string.
 * AffiliationType.enumValue maps that string to an enum and falls back to UNKNOWN. The comparators
 * rank records by that enum's declaration order, then by pass name among PASSHOLDER records, and
 * sortAffiliationsByType chains them to sort a list in place. getAffiliationsList never returns
 * null, so filtering still works when the list is absent.
 */
package com.evtetec.wdpro.service.model;

import com.google.common.collect.Ordering;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Affiliations implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * These are the -1 and 0 results the comparators return; "greater" is written as the literal
     * 1.
     */
    public static final int RESULT_IS_LOWER = -1;
    public static final int RESULT_IS_EQUALS = 0;

    public static class Affiliation implements Serializable {

        /**
         * Loyalty types supported
         */
        public enum AffiliationType {
            /**
             * Declaration order matters: byTypeComparator sorts by ordinal, so CLUB33 (0) sorts
             * first and UNKNOWN (13) last, and reordering constants changes the sort.
             */
            CLUB33("CLUB33"),
            BAJA_RESIDENT("BAJA_RESIDENT"),

            CAL_RESIDENT("CAL_RESIDENT"),
            FL_RESIDENT("FL_RESIDENT"),

            SOCAL_RESIDENT("SOCAL_RESIDENT"),
            NOCAL_RESIDENT("NOCAL_RESIDENT"),
            TX_RESIDENT("TX_RESIDENT"),
            CANADA_RESIDENT("CANADA_RESIDENT"),

            CASTAWAYCLUB("CASTAWAYCLUB"),
            PASSHOLDER("PASSHOLDER"),
            DVC("DVC"),
            MAIN_ENTRANCE_PASS("MAIN_ENTRANCE_PASS"),
            RESIDENCY("RESIDENCY"),
            UNKNOWN("UNKNOWN");

            public final String value;

            /**
             * A mutable field on a shared enum constant, so setSubtypes changes it for every user
             * of that constant.
             */
            public List<AffiliationSubtype> subtypes;


            AffiliationType(String value) {
                // Every declared constant uses this constructor, so subtypes starts as an
                // immutable empty list until setSubtypes replaces it.
                this.subtypes = java.util.Collections.emptyList();
                this.value = value;

            }

            AffiliationType(String value, List<AffiliationSubtype> subtypes) {
                this.subtypes = subtypes;
                this.value = value;
            }

            /**
             * valueOf throws for null or for a name matching no constant, and both cases land in
             * the catch; e.g. "GOLD", "passholder" or null all yield UNKNOWN. Matching is by
             * constant name, which here equals value.
             */
            public static AffiliationType enumValue(String value) {
                try {
                    return AffiliationType.valueOf(value);
                } catch (Exception ex) {
                    return AffiliationType.UNKNOWN;
                }
            }

            public String getValue() {
                return value;
            }

            /**
             * @return the subtypes
             */
            public List<AffiliationSubtype> getSubtypes() {
                return subtypes;
            }

            /**
             * @param subtypes the subtypes to set
             */
            public void setSubtypes(List<AffiliationSubtype> subtypes) {
                this.subtypes = subtypes;
            }

        }

        /**
         * Carries its own subtype list, separate from the list held on the enum constant.
         */
        public static class AffiliationWithSubtypes implements Serializable {

            public AffiliationType type;
            public List<AffiliationSubtype> subtypes;

            /**
             * @return the type
             */
            public AffiliationType getType() {
                return type;
            }

            /**
             * @param type the type to set
             */
            public void setType(AffiliationType type) {
                this.type = type;
            }

            /**
             * @return the subtypes
             */
            public List<AffiliationSubtype> getSubtypes() {
                return subtypes;
            }

            /**
             * @param subtypes the subtypes to set
             */
            public void setSubtypes(List<AffiliationSubtype> subtypes) {
                this.subtypes = subtypes;
            }

        }

        public enum AffiliationSubtype {
            Direct("Direct"),
            External("External"),
            Internal("Internal"),
            Limited("Limited"),
            FLORIDA("Florida"),
            Unknown("Unknown");

            public final String value;

            AffiliationSubtype(String value) {
                this.value = value;
            }

            /**
             * Matches constant names, not values: "FLORIDA" gives FLORIDA, but its value "Florida"
             * gives Unknown, as does null.
             */
            public static AffiliationSubtype enumValue(String value) {
                try {
                    return AffiliationSubtype.valueOf(value);
                } catch (Exception ex) {
                    return AffiliationSubtype.Unknown;
                }
            }

            public String getValue() {
                return value;
            }
        }

        public static final long serialVersionUID = -4789464594351153632L;

        public boolean charter;
        public boolean expired;
        public boolean personal;
        public boolean validated;
        public boolean claimed;
        public boolean renewable;
        /**
         * Kept as a raw string so unrecognised types survive; it is compared against
         * AffiliationType values by the type checks, the filter and the comparators.
         */
        public String affiliationType;
        public String barCode;
        public String clubId;
        public String entitlementId;
        public String householdCount;
        public String level;

        public String magneticCode;
        public String origin;
        public String passType;
        public String memberClubId;
        public String validityEndDate;
        public String validityStartDate;
        public String passName;

        public List<String> sites;


        /**
         * Gets the affiliation type.
         *
         * @return the affiliation type
         */
        public String getAffiliationType() {
            return affiliationType;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getClubId() {
            return clubId;
        }

        public String getEntitlementId() {
            return entitlementId;
        }

        public String getHouseholdCount() {
            return householdCount;
        }

        /**
         * Gets the loyalty level.
         *
         * @return the level
         */
        public String getLevel() {
            return level;
        }

        public String getMagneticCode() {
            return magneticCode;
        }

        public String getOrigin() {
            return origin;
        }

        public String getPassType() {
            return passType;
        }

        public String getMemberClubId() {
            return memberClubId;
        }

        public String getValidityEndDate() {
            return validityEndDate;
        }

        public String getValidityStartDate() {
            return validityStartDate;
        }

        public String getPassName() {
            return passName;
        }

        /**
         * Gets the sites.
         *
         * @return the sites
         */
        public List<String> getSites() {
            return sites;
        }

        public boolean isCharter() {
            return charter;
        }

        public boolean isExpired() {
            return expired;
        }

        public boolean isPersonal() {
            return personal;
        }

        /**
         * Checks if is validated.
         *
         * @return true, if is validated
         */
        public boolean isValidated() {
            return validated;
        }

        /**
         * Checks if is claimed.
         *
         * @return true, if is claimed
         */
        public boolean isClaimed() {
            return claimed;
        }

        public boolean isRenewable() {
            return renewable;
        }

        public boolean isGeographicAffiliation() {
            // True only for exact, case-sensitive matches of the seven *_RESIDENT values;
            // RESIDENCY and null both give false.
            return ((affiliationType != null)
                    && (affiliationType.equals(AffiliationType.FL_RESIDENT.getValue())
                    || affiliationType.equals(AffiliationType.CAL_RESIDENT.getValue())
                    || affiliationType.equals(AffiliationType.SOCAL_RESIDENT.getValue())
                    || affiliationType.equals(AffiliationType.NOCAL_RESIDENT.getValue())
                    || affiliationType.equals(AffiliationType.TX_RESIDENT.getValue())
                    || affiliationType.equals(AffiliationType.BAJA_RESIDENT.getValue())
                    || affiliationType.equals(AffiliationType.CANADA_RESIDENT.getValue())));
        }

        public boolean isFloridaResidentAnnual() {
            // Compares passName with one fixed pass name, ignoring case; a null passName gives
            // false because the literal is the receiver. The next three checks work the same way.
            return "Disney Annual Pass - Florida Resident".equalsIgnoreCase(passName);
        }

        public boolean isSouthernCaliforniaResidentAnnual() {
            return "Southern California Select Annual Passport".equalsIgnoreCase(passName);
        }

        public boolean isCaliforniaResidentAnnual() {
            return "California Select Annual Passport".equalsIgnoreCase(passName);
        }

        public boolean isDvc() {
            return "Disney Annual Pass - DVC".equalsIgnoreCase(passName);
        }

        public boolean isPremium() {
            // Case-sensitive substring test: "Premium" anywhere in the name matches, "premium"
            // does not.
            return passName != null && passName.indexOf("Premium") >= 0;
        }

    }

    public static Comparator<Affiliation> byAnnualPassNameComparator = new Comparator<Affiliation>() {
        @Override
        public int compare(Affiliation lAffiliation, Affiliation rAffiliation) {
            // Returns 0 unless both records map to PASSHOLDER, so for other types the order set by
            // byTypeComparator is left unchanged.
            int result = RESULT_IS_EQUALS;
            try {
                Affiliation.AffiliationType lAffiliationType = Affiliation.AffiliationType.enumValue(lAffiliation.getAffiliationType());
                Affiliation.AffiliationType rAffiliationType = Affiliation.AffiliationType.enumValue(rAffiliation.getAffiliationType());

                if (lAffiliationType == Affiliation.AffiliationType.PASSHOLDER && rAffiliationType == Affiliation.AffiliationType.PASSHOLDER) {
                    // Pass names compare ignoring case, with null first, e.g. "deluxe" sorts
                    // before "Premium" and null before "Deluxe".
                    result = Ordering.from(String.CASE_INSENSITIVE_ORDER).nullsFirst().compare(lAffiliation.getPassName(), rAffiliation.getPassName());
                }
            } catch (IllegalArgumentException e) {
                result = RESULT_IS_LOWER;
            }

            return result;
        }
    };

    /**
     * Orders by the ordinal of the mapped AffiliationType, so an unrecognised type string becomes
     * UNKNOWN and sorts last. Equal types return 0, leaving the tie to the next comparator; e.g.
     * CLUB33 (0) against PASSHOLDER (9) gives -1.
     */
    public static Comparator<Affiliation> byTypeComparator = new Comparator<Affiliation>() {
        @Override
        public int compare(Affiliation lAffiliation, Affiliation rAffiliation) {

            // Starts at -1, which is what would be returned if the catch fired.
            int result = RESULT_IS_LOWER;
            try {
                Affiliation.AffiliationType lAffiliationType = Affiliation.AffiliationType.enumValue(lAffiliation.getAffiliationType());
                Affiliation.AffiliationType rAffiliationType = Affiliation.AffiliationType.enumValue(rAffiliation.getAffiliationType());

                int lOrdinal = lAffiliationType.ordinal();
                int rOrdinal = rAffiliationType.ordinal();

                if (lOrdinal < rOrdinal) {
                    result = RESULT_IS_LOWER;
                } else if (lOrdinal == rOrdinal) {
                    result = RESULT_IS_EQUALS;
                } else {
                    result = 1;
                }

            } catch (IllegalArgumentException e) {
                // do nothing, move ahead
            }

            return result;
        }
    };

    /**
     * Gson fills this from the JSON key "entries"; with no initializer it stays null when the key
     * is absent.
     */
    @SerializedName("entries")
    public List<Affiliation> affiliationsList;

    /**
     * Exact, case-sensitive match of affiliationType against the enum's value; always returns a
     * new list, empty when nothing matches or the list is absent.
     */
    public List<Affiliation> getAffiliationsByType(Affiliation.AffiliationType affiliationType) {
        List<Affiliation> affiliations = new ArrayList<Affiliation>();

        for (Affiliation affiliation : getAffiliationsList()) {
            if (affiliationType.getValue().equals(affiliation.getAffiliationType())) {
                affiliations.add(affiliation);
            }
        }

        return affiliations;
    }

    public List<Affiliation> getAffiliationsList() {

        if (affiliationsList != null) {
            return affiliationsList;
        }

        // Returns a shared immutable empty list rather than null, so callers can iterate it but
        // must not add to it.
        return Collections.emptyList();
    }

    /**
     * Sorts in place; null and empty lists are left untouched. The raw Comparator parameter is
     * passed through without type checks.
     */
    public static void sortAffiliations(List<Affiliation> affiliations, Comparator comparator) {
        if (affiliations != null && !affiliations.isEmpty()) {
            Collections.sort(affiliations, comparator);
        }
    }

    public static void sortAffiliationsByType(List<Affiliation> affiliations) {
        // Primary key is the type ordinal and the tie-breaker is the pass name among passholders;
        // e.g. [PASSHOLDER "b", CLUB33, PASSHOLDER "A"] becomes [CLUB33, PASSHOLDER "A",
        // PASSHOLDER "b"].
        Comparator<Affiliation> compound = Ordering.from(byTypeComparator).compound(byAnnualPassNameComparator);
        sortAffiliations(affiliations, compound);
    }
}
