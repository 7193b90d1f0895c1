/*
 * Answers age-based compliance questions from a nested configuration tree held in the single data
 * field. A date of birth is turned into an age, and the age is matched against the inclusive
 * ranges in compliance.ageBands to pick an AgeBand. That band's key, usually together with a
 * ProfileOperation key, indexes the legal, marketing and gating maps. The lookups yield document
 * codes, marketing codes with their pre-checked flags, or a gating decision. Marketing permissions
 * are also exposed as a map keyed by code, with a separate check that the list has no blanks and
 * no duplicate codes.
 */
package com.evtetec.wdpro.service.model;

import com.evtetec.wdpro.service.util.ProfileUtils;
import com.evtetec.wdpro.service.util.StringUtils;

import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Compliant legal configuration object.
 *
 */
public class ClientConfiguration implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Each key string is used as the second-level key into the marketing and gating maps.
     */
    public static enum ProfileOperation {
        CREATE("CREATE"),
        UPDATE("UPDATE"),
        PARTIAL("PARTIAL"),
        LOGIN("LOGIN");

        public String key;

        ProfileOperation(String key) {
            this.key = key;
        }

        public String getKey() {
            return this.key;
        }

        @Override
        public String toString() {
            return this.key;
        }
    }

    public static enum AgeBand {
        ADULT("ADULT"),
        TEEN("TEEN"),
        CHILD("CHILD");

        public String key;

        AgeBand(String key) {
            this.key = key;
        }

        /**
         * Matching is exact and case-sensitive; a null key matches nothing, because equals on a
         * key returns false for null.
         */
        public static AgeBand getValueOf(String key) {
            for (AgeBand ageBand : AgeBand.values()) {
                if (ageBand.key.equals(key)) {
                    return ageBand;
                }
            }
            // Unknown keys fall back to CHILD
            return CHILD;
        }

        public String getKey() {
            return this.key;
        }

        @Override
        public String toString() {
            return this.key;
        }
    }

    /**
     * The constant's name is the literal string looked up inside gate lists by isGatedAgeBand.
     */
    public static enum GuestGatedAgeband {
        GUEST_GATED_AGEBAND;
    }

    private static class ClientConfigurationData implements Serializable {

        public static final long serialVersionUID = 1L;

        public Compliance compliance;
        /**
         * Nested as age band key, then operation key, then marketing code, then the entry carrying
         * its pre-checked flag.
         */
        public Map<String, Map<String, Map<String, MarketingEntry>>> marketing;
        public Map<String, LegalDocuments> legal;
        public List<MarketingPermission> marketingPermission;
        public Gating gating;

        public ClientConfigurationData() {
        }
    }

    private static class Compliance implements Serializable {

        public static final long serialVersionUID = 1L;

        public Map<String, AgeBandEntry> ageBands;
        public String defaultCountryCode;

        public Compliance() {
        }
    }

    private static class AgeBandEntry implements Serializable {

        public static final long serialVersionUID = 1L;

        /**
         * Both bounds are inclusive, as applied in isAgeBetween.
         */
        public int minAge;
        public int maxAge;

        public AgeBandEntry() {
        }
    }

    private static class MarketingEntry implements Serializable {

        public static final long serialVersionUID = 1L;

        public boolean checked;

        public MarketingEntry() {
        }
    }

    private static class LegalDocuments implements Serializable {

        public static final long serialVersionUID = 1L;

        public Map<String, Object> documents;

        public LegalDocuments() {
        }

    }

    private static class Gating implements Serializable {

        /**
         * Nested as age band key, then operation key, then a list of gate names.
         */
        public Map<String, Map<String, List<String>>> ageBandGates;

        public Gating() {
        }
    }

    /**
     * Every method except getMarketingPermissions and isMarketingPermissionCollectionValid reads
     * through this field without a null check, so those methods throw NullPointerException while
     * it is null.
     */
    public ClientConfigurationData data;

    public String getDefaultCountryCode() {
        return data.compliance.defaultCountryCode;
    }

    public AgeBand getAgeBand(String dateOfBirth) {
        // The string is first converted to a Calendar by StringUtils; the age is then computed
        // from that Calendar.
        return getAgeBand(StringUtils.getCalendarFromStringDate(dateOfBirth));
    }

    public AgeBand getAgeBand(Calendar dateOfBirth) {
        int age = ProfileUtils.calculateAge(dateOfBirth);
        // Returns the first key whose range holds the age, in the map's iteration order, so with
        // overlapping ranges that order decides. Example: with TEEN 13 to 17 and ADULT 18 to 120,
        // age 15 gives TEEN. A matched key that is not an AgeBand name still becomes CHILD.
        for (String key : data.compliance.ageBands.keySet()) {
            if (isAgeBetween(age, key)) {
                return AgeBand.getValueOf(key);
            }
        }
        // An age outside every configured range also counts as CHILD.
        return AgeBand.CHILD;
    }

    private boolean isAgeBetween(int age, String ageBandKey) {
        // A key with no entry yields false rather than a NullPointerException.
        return (data.compliance.ageBands.get(ageBandKey) != null)
            && (age >= data.compliance.ageBands.get(ageBandKey).minAge)
            && (age <= data.compliance.ageBands.get(ageBandKey).maxAge);
    }

    public List<String> getLegalCodes(Calendar dateOfBirth) {
        AgeBand ageBand = getAgeBand(dateOfBirth);
        List<String> codes = new ArrayList<>();
        // Returns the document map's keys for the band, or an empty list when the band or its
        // documents are missing; the list is new and mutable.
        if (data.legal.get(ageBand.key) != null && data.legal.get(ageBand.key).documents != null) {
            codes.addAll(data.legal.get(ageBand.key).documents.keySet());
        }
        return codes;
    }

    /**
     * Returns a Map between Marketing Permission code and the Marketing Permission itself
     * 
     * @return a Map between Marketing Permission code and the Marketing Permission
     * @throws IllegalArgumentException if any two permissions map to the same code
     * @throws NullPointerException if any permission or its code is {@code null}
     */
    public Map<String, MarketingPermission> getMarketingPermissions() throws IllegalArgumentException, NullPointerException {

        // A null data or a null permission list gives an empty map instead of an exception.
        if (data != null && data.marketingPermission != null) {
            Function<MarketingPermission, String> keyFunction = new Function<MarketingPermission, String>() {
                @Override
                public String apply(MarketingPermission marketingPermission) {
                    return marketingPermission.getCode();
                }
            };

            Iterator<MarketingPermission> values = data.marketingPermission.iterator();
            // ImmutableMap keeps insertion order, so the map iterates in list order.
            ImmutableMap.Builder<String, MarketingPermission> builder = ImmutableMap.builder();
            while (values.hasNext()) {
                MarketingPermission value = values.next();
                builder.put(keyFunction.apply(value), value);
            }
            try {
                return builder.build();
            } catch (IllegalArgumentException e) {
                // Keeps the exception type and message but appends a hint; callers still see
                // IllegalArgumentException for a duplicate code.
                throw new IllegalArgumentException(
                        e.getMessage() + ". To index multiple values under a key, use Multimaps.index.");
            }
        }

        return Collections.emptyMap();
    }

    public List<String> getMarketingCodes(Calendar dateOfBirth, ProfileOperation operation) {
        AgeBand ageBand = getAgeBand(dateOfBirth);
        List<String> codes = new ArrayList<>();
        // Yields an empty list when either the band or the operation level is missing.
        if (data.marketing.get(ageBand.key) != null && data.marketing.get(ageBand.key).get(operation.key) != null) {
            codes.addAll(data.marketing.get(ageBand.key).get(operation.key).keySet());
        }
        return codes;
    }

    public Map<String, Boolean> getMarketingPrechekings(Calendar dateOfBirth, ProfileOperation operation) {
        AgeBand ageBand = getAgeBand(dateOfBirth);
        return getMarketingPrechekings(ageBand, operation);
    }

    public boolean isAdult(String dateOfBirth) {
        return isAdult(StringUtils.getCalendarFromStringDate(dateOfBirth));
    }

    /**
     * True only when the computed band is ADULT; TEEN, CHILD and every fallback give false.
     */
    public boolean isAdult(Calendar dateOfBirth) {
        AgeBand ageBand = getAgeBand(dateOfBirth);
        return AgeBand.ADULT.equals(ageBand);
    }

    public boolean isGatedAgeBand(AgeBand ageBand, ProfileOperation operation){

        /*
        Return false always unless there's a gating configuration
         */
        if(data.gating != null && data.gating.ageBandGates != null){

            Map<String, List<String>> gatedAbTypes = data.gating.ageBandGates.get(ageBand.key);

            if(gatedAbTypes != null && gatedAbTypes.get(operation.key) != null){

                // True only when the band's list for this operation contains the exact name
                // GUEST_GATED_AGEBAND.
                return gatedAbTypes.get(operation.key).contains(GuestGatedAgeband.GUEST_GATED_AGEBAND.name());
            }
        }

        return false;
    }

    public Map<String, Boolean> getMarketingPrechekings(AgeBand ageBand, ProfileOperation operation) {
        Map<String, Boolean> prechekings = new HashMap<>();
        if (data.marketing.get(ageBand.key) != null && data.marketing.get(ageBand.key).get(operation.key) != null) {
            // Entries with a null value are skipped; the result is a HashMap, so codes come back
            // in no set order.
            for (Map.Entry<String, MarketingEntry> entry : data.marketing.get(ageBand.key).get(operation.key).entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    prechekings.put(entry.getKey(), entry.getValue().checked);
                }
            }
        }
        return prechekings;
    }


    /**
     * Returns {@code true} if {@link #getMarketingPermissions()} collection
     * is considered valid by following criteria: <br />
     *
     * <ul>
     * <li>Collection must not be null</li>
     * <li>Permission's code and text must not be null or empty</li>
     * <li>No permission may contain duplicate code</li>
     * </ul>
     *
     * @return {@code true} If {@link #getMarketingPermissions()} collection is valid as defined above.
     */
    public boolean isMarketingPermissionCollectionValid() {
        // An empty list counts as valid. The loop stops at the first null permission, blank text
        // or code, or repeated code. A list that passes builds in getMarketingPermissions without
        // an exception.
        if (data != null && data.marketingPermission != null) {
            Set<String> codes = new HashSet<>();
            for (MarketingPermission permission : data.marketingPermission) {
                if (permission == null || Strings.isNullOrEmpty(permission.getText())
                        || Strings.isNullOrEmpty(permission.getCode())) {
                    return false;
                }
                if (codes.contains(permission.getCode())) {
                    return false;
                }
                codes.add(permission.getCode());
            }
            return true;
        }

        return false;
    }

}
