/*
 * Holds the remote configuration as a plain read-only object: RemoteConfig wraps a single Values
 * object of flags, counts and text settings, each exposed by a getter and never assigned within
 * these classes. Callers reach a setting through getValues() and then its getter. Both the outer
 * object and any boxed setting can therefore be null and need a check before use. Most settings
 * are Strings kept as raw text, flags are Boolean, two counts are Integer, and one field is a
 * primitive long.
 */
package com.evtetec.wdpro.commons.config.model;

/**
 * The remote configuration of the app (the Vendomatic service): feature switches, minimum app
 * versions for features and settings, under "values". A value the service leaves out is null.
 */
public class RemoteConfig {

    /**
     * Null until something fills the object. Every setting lookup goes through it, so
     * getValues().getX() on an unfilled config throws NullPointerException.
     */
    private Values values;

    /**
     * Returns the held Values object itself, not a copy.
     */
    public Values getValues() {
        return values;
    }

    /**
     * Static, so it needs no enclosing RemoteConfig instance.
     */
    public static class Values {

        /**
         * Text settings are kept exactly as received; this class does no splitting, trimming or
         * parsing of lists, numbers or ids.
         */
        private String asyncMessagingResorts;
        private String beaconConfig;
        private String bookDiningLine;
        private String checkoutInfoFacilityId;
        private String digitalKeyGuestServicePhoneNumbers;
        private String digitalKeyLearnMoreFacilityId;
        private String digitalKeyResorts;
        /**
         * The only primitive field. When the value is left out it stays 0 rather than null, so a
         * zero duration cannot be told apart from a missing one.
         */
        private long dineMobileOrderBeaconRangingDurationMillis;
        private String dineMobileOrderPushNotificationWarningStates;
        /**
         * Flags are boxed, so each has three states: true, false, and null for absent.
         */
        private Boolean enableAdmissionCalendar;
        private Boolean enableAnnualPassportCommerce;
        private Boolean enableAnnualPassportRenewals;
        private Boolean enableAnnualPassportSales;
        private Boolean enableAnnualPassportUpgrades;
        private Boolean enableBeaconAnalyticsAndroid;
        private Boolean enableDeltaSalesFlow;
        private Boolean enableDineBooking;
        private Boolean enableDineCakeBanner;
        private Boolean enableDineMobileOrderAwarenessNotifications;
        private Boolean enableDineMobileOrderDoubleConfirm;
        private Boolean enableDineMobileOrderFeature;
        private Boolean enableDineMobileOrderPickupInstructions;
        private Boolean enableInternationalPhoneNumberSupport;
        private Boolean enableMaxPassSales;
        private Boolean enableMerchIntegrationAndroid;
        private Boolean enableNotificationPreferences;
        private Boolean enablePhotoPass;
        private Boolean enablePhotoPassAWS;
        private Boolean enablePhotoPassCommerce;
        private Boolean enableResortDigitalKey;
        private Boolean enableResortDiningPlans;
        private Boolean enableResortFolio;
        private Boolean enableResortOLCI;
        private Boolean enableSpecialEventTickets;
        private Boolean enableTicketMods;
        private Boolean enableTicketSales;
        private String mapTilesVersion;
        /**
         * A boxed Integer that is null when absent; assigning it to an int then throws
         * NullPointerException.
         */
        private Integer maxAPItemsPerCategory;
        private String mbleBeaconConfig;
        private String mbleBeaconUuids;
        /**
         * The min-app settings from here on are plain Strings; this class neither checks their
         * format nor compares them with anything.
         */
        private String minAppForMoJWT;
        private String minAppMobileOrderEnableArrivalTimeWindows;
        private String minAppMobileOrderEnableDinePlan;
        private String minAppMobileOrderEnableDiscounts;
        private String minAppMobileOrderEnableGating;
        private String minAppVersionCodeForMaxPassSalesAndroid;
        private String minAppVersionCodeForPhotoPassCommerceAndroid;
        private String minAppVersionCodeForTicketSalesAndroid;
        private String minAppVersionForActionSheetBuyAnnualPasses;
        private String minAppVersionForActionSheetGetFastPass;
        private String minAppVersionForActionSheetHotelReservation;
        private String minAppVersionForActionSheetLinkPhotos;
        private String minAppVersionForActionSheetMemoryMaker;
        private String minAppVersionForActionSheetOrderFood;
        private String minAppVersionForActionSheetReserveDining;
        private String minAppVersionForActionSheetSelectTickets;
        private String minAppVersionForAllGuestResidentOffersAndroid;
        private String minAppVersionForAnnualPassportRenewalsAddOnsAndroid;
        private String minAppVersionForAnnualPassportSalesAddOnsAndroid;
        private String minAppVersionForAnnualPassportUpgradesAddOnsAndroid;
        private String minAppVersionForAsyncMessaging;
        private String minAppVersionForCancelReservation;
        private String minAppVersionForDLRAPSalesAPPCheckoutAndroid;
        private String minAppVersionForDLRTicketSalesCheckoutAndroid;
        private String minAppVersionForDineMobileOrderBeaconDetection;
        private String minAppVersionForDineMods;
        private String minAppVersionForDistinctlyDisneyAnimations;
        private String minAppVersionForFastPass;
        private String minAppVersionForMBOptOut;
        private String minAppVersionForMBTakeover;
        private String minAppVersionForMobileOrderMenuSeeAllCategoriesButton;
        private String minAppVersionForMoreAR;
        private String minAppVersionForMoreAnnualPasses;
        private String minAppVersionForMoreMobileOrders;
        private String minAppVersionForMoreMyPlans;
        private String minAppVersionForMorePhotos;
        private String minAppVersionForMorePlayApp;
        private String minAppVersionForMorePreArrivalTips;
        private String minAppVersionForMoreResortHotel;
        private String minAppVersionForMoreShopMerchandise;
        private String minAppVersionForMoreTicketsAndPasses;
        private String minAppVersionForMoreWhatsNew;
        private String minAppVersionForNDREAndroid;
        private String minAppVersionForNextBusSchedules;
        private String minAppVersionForNotificationPreferences;
        private String minAppVersionForPhotoPassEZPrints;
        private String minAppVersionForPlayApp;
        private String minAppVersionForResidencyValidationAndroid;
        private String minAppVersionForResortCheckout;
        private String minAppVersionForResortDiningPlanHistory;
        private String minAppVersionForSDPEntryPointsAndroid;
        private String minAppVersionForSpecialEvents;
        private String minAppVersionForStaticAPBlockoutCalendar;
        private String minAppVersionForTicketModsAndroid;
        private String minAppVersionForTicketUpgrades;
        private String minAppVersionForWDWAPSalesAPPCheckoutAndroid;
        private String minAppVersionForWDWDeltaModsAPPCheckoutAndroid;
        private String minAppVersionForWDWDeltaSalesAPPCheckoutAndroid;
        private String minAppVersionForceUpgradeAndroid;
        private String minAppVersionMOCustomizationsDefaultToOpen;
        private String minAppVersionMbleEnableBeaconDetectionAndroid;
        private String minAppVersionMbleFeatureEnable;
        private String minAppVersionMobileOrderLogEventsEnabled;
        private String minVersionNewDiningMenuUrlEnabled;
        /**
         * Facility ids are held as opaque text and returned unchanged.
         */
        private String olciInfoFacilityId;
        /**
         * Kept as text; no date parsing happens here, so the value reaches callers exactly as
         * received.
         */
        private String oneDayTicketExpirationDate;
        /**
         * A count held as a String, so arithmetic needs parsing first, and a non-numeric value
         * would fail at that point, not here.
         */
        private String resortMBOptOutMinDays;
        /**
         * The second boxed Integer, with the same null-on-absent rule as maxAPItemsPerCategory.
         */
        private Integer resortOLCIGate;
        /**
         * The last flag, three-state like the others.
         */
        private Boolean useLexVASForCommerce;

        /**
         * Returns the raw text; an empty string and an absent value (null) are different results.
         */
        public String getAsyncMessagingResorts() {
            return asyncMessagingResorts;
        }

        /**
         * Returned unparsed; any structure inside the text is for the caller to read.
         */
        public String getBeaconConfig() {
            return beaconConfig;
        }

        public String getBookDiningLine() {
            return bookDiningLine;
        }

        public String getCheckoutInfoFacilityId() {
            return checkoutInfoFacilityId;
        }

        /**
         * Returned as one string, even if it holds several numbers; nothing here splits it.
         */
        public String getDigitalKeyGuestServicePhoneNumbers() {
            return digitalKeyGuestServicePhoneNumbers;
        }

        public String getDigitalKeyLearnMoreFacilityId() {
            return digitalKeyLearnMoreFacilityId;
        }

        public String getDigitalKeyResorts() {
            return digitalKeyResorts;
        }

        /**
         * Returns 0 when the value was left out, since the field is a primitive long.
         */
        public long getDineMobileOrderBeaconRangingDurationMillis() {
            return dineMobileOrderBeaconRangingDurationMillis;
        }

        public String getDineMobileOrderPushNotificationWarningStates() {
            return dineMobileOrderPushNotificationWarningStates;
        }

        /**
         * Null when absent. Boolean.TRUE.equals(getEnableAdmissionCalendar()) treats absent as
         * off, while using the result directly in an if statement unboxes it and throws
         * NullPointerException.
         */
        public Boolean getEnableAdmissionCalendar() {
            return enableAdmissionCalendar;
        }

        /**
         * Same three-state result as the other flags; test for null before unboxing.
         */
        public Boolean getEnableAnnualPassportCommerce() {
            return enableAnnualPassportCommerce;
        }

        public Boolean getEnableAnnualPassportRenewals() {
            return enableAnnualPassportRenewals;
        }

        public Boolean getEnableAnnualPassportSales() {
            return enableAnnualPassportSales;
        }

        public Boolean getEnableAnnualPassportUpgrades() {
            return enableAnnualPassportUpgrades;
        }

        /**
         * A null here is not false: callers decide what an absent flag means.
         */
        public Boolean getEnableBeaconAnalyticsAndroid() {
            return enableBeaconAnalyticsAndroid;
        }

        public Boolean getEnableDeltaSalesFlow() {
            return enableDeltaSalesFlow;
        }

        public Boolean getEnableDineBooking() {
            return enableDineBooking;
        }

        public Boolean getEnableDineCakeBanner() {
            return enableDineCakeBanner;
        }

        public Boolean getEnableDineMobileOrderAwarenessNotifications() {
            return enableDineMobileOrderAwarenessNotifications;
        }

        public Boolean getEnableDineMobileOrderDoubleConfirm() {
            return enableDineMobileOrderDoubleConfirm;
        }

        /**
         * Boxed like every flag, so comparing with == against Boolean.TRUE is reliable only for
         * the cached constants; equals is the safer test.
         */
        public Boolean getEnableDineMobileOrderFeature() {
            return enableDineMobileOrderFeature;
        }

        public Boolean getEnableDineMobileOrderPickupInstructions() {
            return enableDineMobileOrderPickupInstructions;
        }

        public Boolean getEnableInternationalPhoneNumberSupport() {
            return enableInternationalPhoneNumberSupport;
        }

        public Boolean getEnableMaxPassSales() {
            return enableMaxPassSales;
        }

        public Boolean getEnableMerchIntegrationAndroid() {
            return enableMerchIntegrationAndroid;
        }

        public Boolean getEnableNotificationPreferences() {
            return enableNotificationPreferences;
        }

        /**
         * Null, true or false; the getter adds no default of its own.
         */
        public Boolean getEnablePhotoPass() {
            return enablePhotoPass;
        }

        public Boolean getEnablePhotoPassAWS() {
            return enablePhotoPassAWS;
        }

        public Boolean getEnablePhotoPassCommerce() {
            return enablePhotoPassCommerce;
        }

        /**
         * Three-state; no default is applied here.
         */
        public Boolean getEnableResortDigitalKey() {
            return enableResortDigitalKey;
        }

        public Boolean getEnableResortDiningPlans() {
            return enableResortDiningPlans;
        }

        public Boolean getEnableResortFolio() {
            return enableResortFolio;
        }

        public Boolean getEnableResortOLCI() {
            return enableResortOLCI;
        }

        public Boolean getEnableSpecialEventTickets() {
            return enableSpecialEventTickets;
        }

        public Boolean getEnableTicketMods() {
            return enableTicketMods;
        }

        /**
         * Absent gives null, not false.
         */
        public Boolean getEnableTicketSales() {
            return enableTicketSales;
        }

        /**
         * Text only; any ordering or comparison of this value happens outside this class.
         */
        public String getMapTilesVersion() {
            return mapTilesVersion;
        }

        /**
         * Null when absent, so a caller using it as a limit must choose a fallback count.
         */
        public Integer getMaxAPItemsPerCategory() {
            return maxAPItemsPerCategory;
        }

        public String getMbleBeaconConfig() {
            return mbleBeaconConfig;
        }

        /**
         * A single string even if it lists several ids; splitting is left to whoever reads it.
         */
        public String getMbleBeaconUuids() {
            return mbleBeaconUuids;
        }

        /**
         * Like every min-app getter, returns the text as received, or null.
         */
        public String getMinAppForMoJWT() {
            return minAppForMoJWT;
        }

        public String getMinAppMobileOrderEnableArrivalTimeWindows() {
            return minAppMobileOrderEnableArrivalTimeWindows;
        }

        public String getMinAppMobileOrderEnableDinePlan() {
            return minAppMobileOrderEnableDinePlan;
        }

        public String getMinAppMobileOrderEnableDiscounts() {
            return minAppMobileOrderEnableDiscounts;
        }

        public String getMinAppMobileOrderEnableGating() {
            return minAppMobileOrderEnableGating;
        }

        /**
         * Held as a String despite the name; converting it to a number needs parsing, which fails
         * on non-numeric text.
         */
        public String getMinAppVersionCodeForMaxPassSalesAndroid() {
            return minAppVersionCodeForMaxPassSalesAndroid;
        }

        public String getMinAppVersionCodeForPhotoPassCommerceAndroid() {
            return minAppVersionCodeForPhotoPassCommerceAndroid;
        }

        public String getMinAppVersionCodeForTicketSalesAndroid() {
            return minAppVersionCodeForTicketSalesAndroid;
        }

        /**
         * Raw text or null; an empty string passes through unchanged.
         */
        public String getMinAppVersionForActionSheetBuyAnnualPasses() {
            return minAppVersionForActionSheetBuyAnnualPasses;
        }

        public String getMinAppVersionForActionSheetGetFastPass() {
            return minAppVersionForActionSheetGetFastPass;
        }

        public String getMinAppVersionForActionSheetHotelReservation() {
            return minAppVersionForActionSheetHotelReservation;
        }

        public String getMinAppVersionForActionSheetLinkPhotos() {
            return minAppVersionForActionSheetLinkPhotos;
        }

        public String getMinAppVersionForActionSheetMemoryMaker() {
            return minAppVersionForActionSheetMemoryMaker;
        }

        public String getMinAppVersionForActionSheetOrderFood() {
            return minAppVersionForActionSheetOrderFood;
        }

        public String getMinAppVersionForActionSheetReserveDining() {
            return minAppVersionForActionSheetReserveDining;
        }

        public String getMinAppVersionForActionSheetSelectTickets() {
            return minAppVersionForActionSheetSelectTickets;
        }

        public String getMinAppVersionForAllGuestResidentOffersAndroid() {
            return minAppVersionForAllGuestResidentOffersAndroid;
        }

        /**
         * Returns null when the service did not send this setting.
         */
        public String getMinAppVersionForAnnualPassportRenewalsAddOnsAndroid() {
            return minAppVersionForAnnualPassportRenewalsAddOnsAndroid;
        }

        public String getMinAppVersionForAnnualPassportSalesAddOnsAndroid() {
            return minAppVersionForAnnualPassportSalesAddOnsAndroid;
        }

        public String getMinAppVersionForAnnualPassportUpgradesAddOnsAndroid() {
            return minAppVersionForAnnualPassportUpgradesAddOnsAndroid;
        }

        public String getMinAppVersionForAsyncMessaging() {
            return minAppVersionForAsyncMessaging;
        }

        public String getMinAppVersionForCancelReservation() {
            return minAppVersionForCancelReservation;
        }

        public String getMinAppVersionForDLRAPSalesAPPCheckoutAndroid() {
            return minAppVersionForDLRAPSalesAPPCheckoutAndroid;
        }

        public String getMinAppVersionForDLRTicketSalesCheckoutAndroid() {
            return minAppVersionForDLRTicketSalesCheckoutAndroid;
        }

        /**
         * Unvalidated text; a malformed value is returned as is.
         */
        public String getMinAppVersionForDineMobileOrderBeaconDetection() {
            return minAppVersionForDineMobileOrderBeaconDetection;
        }

        public String getMinAppVersionForDineMods() {
            return minAppVersionForDineMods;
        }

        public String getMinAppVersionForDistinctlyDisneyAnimations() {
            return minAppVersionForDistinctlyDisneyAnimations;
        }

        public String getMinAppVersionForFastPass() {
            return minAppVersionForFastPass;
        }

        public String getMinAppVersionForMBOptOut() {
            return minAppVersionForMBOptOut;
        }

        public String getMinAppVersionForMBTakeover() {
            return minAppVersionForMBTakeover;
        }

        public String getMinAppVersionForMobileOrderMenuSeeAllCategoriesButton() {
            return minAppVersionForMobileOrderMenuSeeAllCategoriesButton;
        }

        /**
         * Raw text or null, unchanged from what was received.
         */
        public String getMinAppVersionForMoreAR() {
            return minAppVersionForMoreAR;
        }

        public String getMinAppVersionForMoreAnnualPasses() {
            return minAppVersionForMoreAnnualPasses;
        }

        public String getMinAppVersionForMoreMobileOrders() {
            return minAppVersionForMoreMobileOrders;
        }

        public String getMinAppVersionForMoreMyPlans() {
            return minAppVersionForMoreMyPlans;
        }

        public String getMinAppVersionForMorePhotos() {
            return minAppVersionForMorePhotos;
        }

        public String getMinAppVersionForMorePlayApp() {
            return minAppVersionForMorePlayApp;
        }

        public String getMinAppVersionForMorePreArrivalTips() {
            return minAppVersionForMorePreArrivalTips;
        }

        public String getMinAppVersionForMoreResortHotel() {
            return minAppVersionForMoreResortHotel;
        }

        public String getMinAppVersionForMoreShopMerchandise() {
            return minAppVersionForMoreShopMerchandise;
        }

        public String getMinAppVersionForMoreTicketsAndPasses() {
            return minAppVersionForMoreTicketsAndPasses;
        }

        public String getMinAppVersionForMoreWhatsNew() {
            return minAppVersionForMoreWhatsNew;
        }

        /**
         * Returned exactly as stored; this class applies no version comparison.
         */
        public String getMinAppVersionForNDREAndroid() {
            return minAppVersionForNDREAndroid;
        }

        public String getMinAppVersionForNextBusSchedules() {
            return minAppVersionForNextBusSchedules;
        }

        public String getMinAppVersionForNotificationPreferences() {
            return minAppVersionForNotificationPreferences;
        }

        public String getMinAppVersionForPhotoPassEZPrints() {
            return minAppVersionForPhotoPassEZPrints;
        }

        public String getMinAppVersionForPlayApp() {
            return minAppVersionForPlayApp;
        }

        public String getMinAppVersionForResidencyValidationAndroid() {
            return minAppVersionForResidencyValidationAndroid;
        }

        public String getMinAppVersionForResortCheckout() {
            return minAppVersionForResortCheckout;
        }

        public String getMinAppVersionForResortDiningPlanHistory() {
            return minAppVersionForResortDiningPlanHistory;
        }

        public String getMinAppVersionForSDPEntryPointsAndroid() {
            return minAppVersionForSDPEntryPointsAndroid;
        }

        public String getMinAppVersionForSpecialEvents() {
            return minAppVersionForSpecialEvents;
        }

        public String getMinAppVersionForStaticAPBlockoutCalendar() {
            return minAppVersionForStaticAPBlockoutCalendar;
        }

        public String getMinAppVersionForTicketModsAndroid() {
            return minAppVersionForTicketModsAndroid;
        }

        public String getMinAppVersionForTicketUpgrades() {
            return minAppVersionForTicketUpgrades;
        }

        public String getMinAppVersionForWDWAPSalesAPPCheckoutAndroid() {
            return minAppVersionForWDWAPSalesAPPCheckoutAndroid;
        }

        public String getMinAppVersionForWDWDeltaModsAPPCheckoutAndroid() {
            return minAppVersionForWDWDeltaModsAPPCheckoutAndroid;
        }

        public String getMinAppVersionForWDWDeltaSalesAPPCheckoutAndroid() {
            return minAppVersionForWDWDeltaSalesAPPCheckoutAndroid;
        }

        /**
         * Raw text; anything built on it must first handle null.
         */
        public String getMinAppVersionForceUpgradeAndroid() {
            return minAppVersionForceUpgradeAndroid;
        }

        public String getMinAppVersionMOCustomizationsDefaultToOpen() {
            return minAppVersionMOCustomizationsDefaultToOpen;
        }

        public String getMinAppVersionMbleEnableBeaconDetectionAndroid() {
            return minAppVersionMbleEnableBeaconDetectionAndroid;
        }

        public String getMinAppVersionMbleFeatureEnable() {
            return minAppVersionMbleFeatureEnable;
        }

        public String getMinAppVersionMobileOrderLogEventsEnabled() {
            return minAppVersionMobileOrderLogEventsEnabled;
        }

        public String getMinVersionNewDiningMenuUrlEnabled() {
            return minVersionNewDiningMenuUrlEnabled;
        }

        /**
         * An opaque id string, returned unchanged.
         */
        public String getOlciInfoFacilityId() {
            return olciInfoFacilityId;
        }

        /**
         * Unparsed text; a caller needing a date must parse it and handle failure.
         */
        public String getOneDayTicketExpirationDate() {
            return oneDayTicketExpirationDate;
        }

        /**
         * String form of a count; parsing it is the caller's job.
         */
        public String getResortMBOptOutMinDays() {
            return resortMBOptOutMinDays;
        }

        /**
         * Boxed Integer: null when absent, so unboxing it without a check throws.
         */
        public Integer getResortOLCIGate() {
            return resortOLCIGate;
        }

        /**
         * The last flag getter, null when absent like the others.
         */
        public Boolean getUseLexVASForCommerce() {
            return useLexVASForCommerce;
        }
    }
}
