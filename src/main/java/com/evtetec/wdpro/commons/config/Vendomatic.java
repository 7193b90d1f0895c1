package com.evtetec.wdpro.commons.config;

import android.content.Context;
import android.text.TextUtils;

import com.evtetec.wdpro.commons.ParkAppConfiguration;
import com.evtetec.wdpro.commons.config.model.RemoteConfig;
import com.evtetec.wdpro.commons.utils.SharedPreferenceUtility;
import com.evtetec.wdpro.dlog.DLog;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Exposes remote configuration as feature flags and version gates. Values are loaded from shared
 * preferences at construction and replaced by saveConfiguration. Boolean flags default to false
 * unless a getter passes another default. Gates compare a required version name or code with the
 * installed app.
 */
@Singleton
public class Vendomatic {

    public static final String EMPTY_STRING = "";
    /**
     * Pipe-separated order states returned when the remote config has no value for the push
     * notification warning states.
     */
    public static final String OPP_MESSAGE_WARNING_DEFAULT_STATES = "placed|beingPrepared";

    /**
     * Matches every character that is neither a digit nor a dot, so stripping it turns "4.2.0-rc"
     * into "4.2.0".
     */
    public static final String REGEX_CLEAR_VERSION_NAME = "([^0-9.])";
    public static final String REGEX_DOT = "\\.";
    /**
     * A full match needs at least two dot-separated numeric parts and cannot start with a dot. It
     * may be followed only by characters from '-', 'n' and 'r'. "3.1" and "3.1.2-r" match; "3" and
     * "3.1b" do not.
     */
    public static final String VERSION_NAME_STRING_PATTERN = "(?!\\.)(\\d+(\\.\\d+)+)(?:[-nr]+)?(?![\\d.])";

    public final Pattern versionNamePattern;
    public final Pattern clearVersionNamePattern;
    /**
     * Splits on each semicolon and drops the whitespace around it.
     */
    public static final String REGEX_LIVE_CHAT_RESORTS = "\\s*;\\s*";

    public final Context context;
    public final ParkAppConfiguration parkAppConfiguration;

    /**
     * Starts as an empty Values so getters have an object to read before any configuration is
     * loaded.
     */
    public RemoteConfig.Values values = new RemoteConfig.Values();

    @Inject
    public Vendomatic(Context context, ParkAppConfiguration parkAppConfiguration) {
        this.context = context;
        this.parkAppConfiguration = parkAppConfiguration;

        // Compiled once per instance and reused by every version check.
        versionNamePattern = Pattern.compile(VERSION_NAME_STRING_PATTERN);
        clearVersionNamePattern =  Pattern.compile(REGEX_CLEAR_VERSION_NAME);

        // The JSON default stands for an empty configuration. hasSavedConfiguration instead passes
        // null to tell whether anything was stored.
        RemoteConfig remoteConfig = SharedPreferenceUtility.getObject(context, RemoteConfig.class.getSimpleName(),
                "{\"values\": {}}", RemoteConfig.class);
        RemoteConfig.Values values = remoteConfig.getValues();
        // A stored config without values keeps the empty instance from the field, so values is
        // non-null after construction.
        if (values != null) {
            this.values = values;
        }
    }

    public boolean areSdpEntryPointsEnabled() {
        // Version-name gates without an explicit default are off when the remote value is unset.
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForSDPEntryPointsAndroid());
    }

    /**
     * Force upgrade compares integer version codes, not version names.
     */
    public boolean checkForceUpgrade() {
        return isUpgradeRequired(values.getMinAppVersionForceUpgradeAndroid());
    }

    /**
     * Parse minAppVersionCodeString to int and compare it against the current versionCode of our APP. If the required
     * version code is higher than current, then we require a force update of the app.
     *
     * @param minVersionCodeString The {@link String} we extracted from the {@link RemoteConfig.Values}
     * @return true if the current app is not compatible
     */
    private boolean isUpgradeRequired(final String minVersionCodeString) {
        // An unset minimum never forces an upgrade.
        if (TextUtils.isEmpty(minVersionCodeString)) {
            DLog.w("No value for minAppVersionCodeString");
            return false;
        }
        if (minVersionCodeString == null) {
            throw new NullPointerException();
        }

        // Parse as a decimal long, accumulating negatively so that Long.MIN_VALUE is representable
        Long parsed = null;
        if (!minVersionCodeString.isEmpty()) {
            boolean negative = minVersionCodeString.charAt(0) == '-';
            int index = negative ? 1 : 0;
            if (index != minVersionCodeString.length()) {
                // A lone "-" has no digit and stays unparsed. The first character after the sign
                // must give 0 through 9.
                int digit = Character.digit(minVersionCodeString.charAt(index++), 10);
                if (digit >= 0 && digit < 10) {
                    long accum = -digit;
                    // cap is the most negative value that can still be multiplied by 10 without
                    // leaving the long range.
                    long cap = Long.MIN_VALUE / 10;
                    boolean invalid = false;
                    while (index < minVersionCodeString.length()) {
                        digit = Character.digit(minVersionCodeString.charAt(index++), 10);
                        if (digit < 0 || digit >= 10 || accum < cap) {
                            invalid = true;
                            break;
                        }
                        accum *= 10;
                        // Checks that subtracting digit stays at or above Long.MIN_VALUE before
                        // doing it, so accum cannot wrap.
                        if (accum < Long.MIN_VALUE + digit) {
                            invalid = true;
                            break;
                        }
                        accum -= digit;
                    }
                    if (!invalid) {
                        if (negative) {
                            parsed = accum;
                        } else if (accum != Long.MIN_VALUE) {
                            parsed = -accum;
                        }
                    }
                }
            }
        }

        // Only values within int range count. "3000000000" parses as a long but is rejected here,
        // and the method answers false.
        Integer minVersion = parsed != null && parsed == parsed.intValue() ? parsed.intValue() : null;
        if (minVersion == null) {
            DLog.w("minAppVersionCodeString could not be converted to int");
            return false;
        }
        // Strictly greater, so an app whose code equals the minimum needs no upgrade. Example:
        // minimum 410 with installed 409 gives true; installed 410 gives false.
        return minVersion > parkAppConfiguration.getAppVersionCode();
    }

    /**
     * Wrapper around Boolean that handles null values sending a false instead
     *
     * @param value boolean to check
     * @return value, or false if null
     */
    private boolean booleanNullSafe(Boolean value) {
        return booleanNullSafe(value, false);
    }

    /**
     * Wrapper around Boolean that handles null values sending a default instead
     *
     * @param value boolean to check
     * @param defaultValue boolean value in case null
     * @return value or default value if null
     */
    private boolean booleanNullSafe(Boolean value, boolean defaultValue) {
        // Unboxes only when non-null, so a missing flag never throws.
        return value != null ? value : defaultValue;
    }

    /**
     * Gets the beacon config string from the values
     *
     * @return the beacon config string
     */
    public String getBeaconConfig() {
        return values.getBeaconConfig();
    }

    /**
     * Gets the book dining line
     *
     * @return returns the book dining line
     */
    public String getBookDiningLine() {
        return values.getBookDiningLine();
    }

    /**
     * Get the facility id for the checkout info page
     *
     * @return the facility id for the checkout info page
     */
    public String getCheckoutInfoFacilityId() {
        return values.getCheckoutInfoFacilityId();
    }

    /**
     * Get the digital key guest service phone numbers
     *
     * @return guest service phone numbers in the format like: PARKCODE_PHONE_NUMBER
     */
    public String getDigitalKeyGuestServicePhoneNumbers() {
        return values.getDigitalKeyGuestServicePhoneNumbers();
    }

    /**
     * Get the(custom) facility id that points to the digital key learn more page
     *
     * @return facility id to the digital key learn more page
     */
    public String getDigitalKeyLearnMoreFacilityId() {
        return values.getDigitalKeyLearnMoreFacilityId();
    }

    /**
     * Get the resorts that are ready for digital key
     *
     * @return A set of semicolon separated resort area codes
     */
    public String getDigitalKeyResorts() {
        return values.getDigitalKeyResorts();
    }

    /**
     * Get the duration in millis that our beacon ranging service should wait until trying to detect the Mobile Order
     * beacons again
     *
     * @return the milliseconds of pause between beacon rangings
     */
    public long getDineMobileOrderBeaconRangingDurationMillis() {
        return values.getDineMobileOrderBeaconRangingDurationMillis();
    }

    /**
     * Returns the order status states for which notifications has to be populated
     *
     * @return a String that represents which statuses should trigger the push notifications the app will display
     */
    public String getDineMobileOrderPushNotificationWarningStates() {
        // Only null falls back to the default states; an empty string is returned as is.
        if (values.getDineMobileOrderPushNotificationWarningStates() == null) {
            return OPP_MESSAGE_WARNING_DEFAULT_STATES;
        }

        return values.getDineMobileOrderPushNotificationWarningStates();
    }

    public List<String> getLiveChatEnabledResorts() {
        List<String> livechatEnabledResorts = new ArrayList<>();

        // Unset or empty yields an empty list. Example: "A ; B;C" gives [A, B, C]. Whitespace at
        // the very start or end of the whole string stays on the first or last entry.
        if (!Strings.isNullOrEmpty(values.getAsyncMessagingResorts())) {
            Collections.addAll(livechatEnabledResorts, values.getAsyncMessagingResorts().split(REGEX_LIVE_CHAT_RESORTS));
        }
        // A new list on each call, so callers may modify it.
        return livechatEnabledResorts;
    }

    /** Beacon config used for MBLE.*/
    public String getMagicBleBeaconConfig() {
        return values.getMbleBeaconConfig();
    }

    /** Beacon UUIDs used for MBLE.*/
    public String getMagicBleBeaconUuids() {
        return values.getMbleBeaconUuids();
    }

    /**
     * Returns the remote config map tiles version if it is set and higher than the default, otherwise the default.
     * 
     * @param defaultValue The default fallback value.
     * @return the map tiles version to use
     */
    public String getMapTilesVersionOrDefault(String defaultValue) {
        String mapTilesVersion = values.getMapTilesVersion();

        // Both strings must be decimal integers in int range, or parseInt throws
        // NumberFormatException. defaultValue is parsed only when a remote value is present.
        // Example: remote "12" with default "10" returns "12"; remote "8" returns "10".
        return !Strings.isNullOrEmpty(mapTilesVersion) && Integer.parseInt(mapTilesVersion) > Integer.parseInt(defaultValue)
                ? mapTilesVersion
                : defaultValue;
    }

    /**
     * @return Max number of annual pass items per category
     */
    public Integer getMaxAPItemsPerCategory() {
        return values.getMaxAPItemsPerCategory();
    }

    public String getMinAppVersionForTicketModsAndroid() {
        return values.getMinAppVersionForTicketModsAndroid();
    }

    /**
     * What facility ID corresponds to the learn more OLCI screen?
     * @return The string associated with the learn more OLCI screen.
     */
    public String getOlciInfoFacilityId() {
        return values.getOlciInfoFacilityId();
    }

    /**
     * @return The one-day ticket expiration date
     */
    public String getOneDayTicketExpirationDate() {
        return values.getOneDayTicketExpirationDate();
    }

    public String getResortMBOptOutMinDays() {
        return values.getResortMBOptOutMinDays();
    }

    /**
     * Resort OnLine Check-In (OLCI) gate.
     * @return The gate ID for the app to use, or null if not set
     */
    public Integer getResortOlciGate() {
        return values.getResortOLCIGate();
    }

    public boolean hasSavedConfiguration() {
        // Passing null as the default makes a missing entry come back as null, unlike the empty
        // default used by the constructor.
        return SharedPreferenceUtility.getObject(context, RemoteConfig.class.getSimpleName(), null,
                RemoteConfig.class) != null;
    }

    public boolean isAPCommerceEnabled() {
        return booleanNullSafe(values.getEnableAnnualPassportCommerce());
    }

    public boolean isAPRenewalsAddOnsEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForAnnualPassportRenewalsAddOnsAndroid());
    }

    public boolean isAPRenewalsEnabled() {
        return booleanNullSafe(values.getEnableAnnualPassportRenewals());
    }

    public boolean isAPSalesAddOnsEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForAnnualPassportSalesAddOnsAndroid());
    }

    public boolean isAPSalesEnabled() {
        return booleanNullSafe(values.getEnableAnnualPassportSales());
    }

    public boolean isAPUpgradesAddOnsEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForAnnualPassportUpgradesAddOnsAndroid());
    }

    public boolean isAPUpgradesEnabled() {
        return booleanNullSafe(values.getEnableAnnualPassportUpgrades());
    }

    public boolean isActionSheetBuyAnnualPassesEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForActionSheetBuyAnnualPasses());
    }

    public boolean isActionSheetGetFastPassEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForActionSheetGetFastPass());
    }

    public boolean isActionSheetHotelReservationEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForActionSheetHotelReservation());
    }

    public boolean isActionSheetLinkPhotosEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForActionSheetLinkPhotos());
    }

    public boolean isActionSheetMemoryMakerEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForActionSheetMemoryMaker());
    }

    public boolean isActionSheetOrderFoodEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForActionSheetOrderFood());
    }

    public boolean isActionSheetReserveDiningEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForActionSheetReserveDining());
    }

    public boolean isActionSheetSelectTicketsEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForActionSheetSelectTickets());
    }

    /**
     * @return true if Admission Calendar is enabled
     */
    public boolean isAdmissionCalendarEnabled() {
        return booleanNullSafe(values.getEnableAdmissionCalendar());
    }

    public boolean isBeaconAnalyticsEnabled() {
        return booleanNullSafe(values.getEnableBeaconAnalyticsAndroid());
    }

    public boolean isCancelReservationEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForCancelReservation());
    }

    public boolean isDLRAPSalesAPPCheckoutEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForDLRAPSalesAPPCheckoutAndroid());
    }

    public boolean isDineBookingEnabled() {
        return booleanNullSafe(values.getEnableDineBooking());
    }

    public boolean isDineCakeBannerEnabled() {
        return booleanNullSafe(values.getEnableDineCakeBanner());
    }

    public boolean isDineModsEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForDineMods());
    }

    /**
     * Returns true if DistinctlyDisney animations are enabled
     */
    public boolean isDistinctlyAnimationsEnabled() {
        // A true default keeps this feature on while no minimum version is configured.
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForDistinctlyDisneyAnimations(), true);
    }

    /**
     * returns whether the delta sales flow is enabled or not
     */
    public boolean isEnableDeltaSalesFlow() {
        return booleanNullSafe(values.getEnableDeltaSalesFlow());
    }

    /**
     * Dining pickup instructions are shown if this is true
     */
    public boolean isEnableDineMobileOrderPickupInstructions() {
        return booleanNullSafe(values.getEnableDineMobileOrderPickupInstructions());
    }

    public boolean isEnableTicketMods() {
        return booleanNullSafe(values.getEnableTicketMods());
    }

    public boolean isEzPrintsEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForPhotoPassEZPrints(), true);
    }

    public boolean isFastPassEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForFastPass());
    }

    public boolean isInternationalPhoneNumberEnabled() {
        return booleanNullSafe(values.getEnableInternationalPhoneNumberSupport());
    }

    public boolean isLexVASEnabled() {
        // Defaults to true when unset, unlike most flags here.
        return booleanNullSafe(values.getUseLexVASForCommerce(), true);
    }

    public boolean isMagicBandOptOutEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMBOptOut());
    }

    public boolean isMagicBandTakeoverEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMBTakeover());
    }

    public boolean isMagicBleBeaconDetectionEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionMbleEnableBeaconDetectionAndroid());
    }

    public boolean isMagicBleFeatureEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionMbleFeatureEnable());
    }

    public boolean isMaxPassSalesEnabled() {
        return booleanNullSafe(values.getEnableMaxPassSales());
    }

    public boolean isMerchIntegrationEnabled() {
        return booleanNullSafe(values.getEnableMerchIntegrationAndroid());
    }

    public boolean isMobileAwarenessCampaignEnabled() {
        return booleanNullSafe(values.getEnableDineMobileOrderAwarenessNotifications());
    }

    public boolean isMobileOrderArrivalTimeWindowsEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppMobileOrderEnableArrivalTimeWindows());
    }

    public boolean isMobileOrderBeaconDetectionEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForDineMobileOrderBeaconDetection());
    }

    public boolean isMobileOrderCrashHelperCustomEventsEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionMobileOrderLogEventsEnabled());
    }

    /**
     *  If this returns true then the M.O. Cutomization default value is 'open' else 'close'
     */
    public boolean isMobileOrderCustomizationsDefaultToOpen() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionMOCustomizationsDefaultToOpen());
    }

    public boolean isMobileOrderDinePlanEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppMobileOrderEnableDinePlan());
    }

    public boolean isMobileOrderDiscountsEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppMobileOrderEnableDiscounts());
    }

    public boolean isMobileOrderFeatureEnabled() {
        return booleanNullSafe(values.getEnableDineMobileOrderFeature());
    }

    public boolean isMobileOrderGatingEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppMobileOrderEnableGating());
    }

    public boolean isMobileOrderJwtTokenEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppForMoJWT());
    }

    /**
     * @return True if the mobile order menu see all categories button is enabled.
     */
    public boolean isMobileOrderMenuSeeAllCategoriesButtonEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMobileOrderMenuSeeAllCategoriesButton());
    }

    /**
     * Returns true if More AR is enabled
     */
    public boolean isMoreAREnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMoreAR(), true);
    }

    /**
     * Returns true if More Annual Passes is enabled
     */
    public boolean isMoreAnnualPassesEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMoreAnnualPasses(), true);
    }

    /**
     * Returns true if More Async Messaging is enabled
     */
    public boolean isMoreAsyncMessagingEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForAsyncMessaging(), true);
    }

    /**
     * Returns true if More Mobile Orders is enabled
     */
    public boolean isMoreMobileOrdersEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMoreMobileOrders(), true);
    }

    /**
     * Returns true if More My Plans is enabled
     */
    public boolean isMoreMyPlansEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMoreMyPlans(), true);
    }

    /**
     * Returns true if More Photos is enabled
     */
    public boolean isMorePhotosEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMorePhotos(), true);
    }

    /**
     * Returns true if More PlayApp is enabled
     */
    public boolean isMorePlayAppEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMorePlayApp(), true);
    }

    /**
     * Returns true if More Pre-Arrival Tips is enabled
     */
    public boolean isMorePreArrivalTipsEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMorePreArrivalTips(), true);
    }

    /**
     * Returns true if More Resort Hotel is enabled
     */
    public boolean isMoreResortHotelEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMoreResortHotel(), true);
    }

    /**
     * Returns true if More Shop & Merchandise is enabled
     */
    public boolean isMoreShopMerchandiseEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMoreShopMerchandise(), true);
    }

    /**
     * Returns true if More Tickets and Passes is enabled
     */
    public boolean isMoreTicketsAndPassesEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMoreTicketsAndPasses(), true);
    }

    /**
     * Returns true if More What's New is enabled
     */
    public boolean isMoreWhatsNewEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForMoreWhatsNew(), true);
    }

    public boolean isNDREEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForNDREAndroid(), true);
    }

    /**
     * If this method returns true the new URL can be used to load dining menu items
     *
     * @return boolean
     */
    public boolean isNewVersionDiningMenuUrlEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinVersionNewDiningMenuUrlEnabled());
    }

    public boolean isNextBusAvailable() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForNextBusSchedules());
    }

    /**
     * Decides if notification preferences is enabled or not
     *
     * @return true if notification preferences is enabled
     */
    public boolean isNotificationPreferencesEnabled() {
        // Both must hold. The version gate and the toggle each default to true when unset, so the
        // feature is on unless one of them turns it off.
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForNotificationPreferences(), true)
                && isToggleEnableNotificationPreferencesActive();
    }

    /**
     * @return Returns true if PhotoPass AWS is enabled.
     */
    public boolean isPhotoPassAWSEnabled() {
        return booleanNullSafe(values.getEnablePhotoPassAWS());
    }

    public boolean isPhotoPassCommerceEnabled() {
        return booleanNullSafe(values.getEnablePhotoPassCommerce());
    }

    public boolean isPhotoPassEnabled() {
        Boolean ppValue = values.getEnablePhotoPass();

        // Enabled unless explicitly disabled.
        if (ppValue == null) {
            return true;
        } else return ppValue;
    }

    public boolean isPlayAppEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForPlayApp());
    }

    public boolean isPrepareOrderDoubleConfirmEnabled() {
        return booleanNullSafe(values.getEnableDineMobileOrderDoubleConfirm());
    }

    public boolean isResidencyValidationEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForResidencyValidationAndroid());
    }

    public boolean isResidentOffersEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForAllGuestResidentOffersAndroid());
    }

    /* Resort Checkout */

    public boolean isResortCheckoutEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForResortCheckout(), true);
    }

    /**
     * Whether resort digital key is enabled; null if not set.
     */
    public Boolean isResortDigitalKeyEnabled() {
        // Returns null when unset, as do the other Boolean-typed resort getters. Callers must
        // handle all three states.
        return values.getEnableResortDigitalKey();
    }

    public boolean isResortDiningPlanHistoryEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForResortDiningPlanHistory(), true);
    }

    public Boolean isResortDiningPlansEnabled() {
        return values.getEnableResortDiningPlans();
    }

    public Boolean isResortFolioEnabled() {
        return values.getEnableResortFolio();
    }

    /**
     * Indicates if Online Check-In (OLCI) capabilities are enabled on the app; null if not set.
     */
    public Boolean isResortOLCIEnabled() {
        return values.getEnableResortOLCI();
    }

    public boolean isStaticBlockoutCalendarEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForStaticAPBlockoutCalendar());
    }

    public boolean isTicketSalesCheckoutEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForDLRTicketSalesCheckoutAndroid());
    }

    /**
     * Ticket sales are enabled unless explicitly disabled
     */
    public boolean isTicketSalesEnabled() {
        return booleanNullSafe(values.getEnableTicketSales(), true);
    }

    public boolean isTicketSalesSpecialEventsEnabled() {
        return booleanNullSafe(values.getEnableSpecialEventTickets());
    }

    public boolean isTicketUpgradesEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForTicketUpgrades());
    }

    public boolean isUpgradeRequiredForMaxPass() {
        return isUpgradeRequired(values.getMinAppVersionCodeForMaxPassSalesAndroid());
    }

    public boolean isUpgradeRequiredForPhotopass() {
        return isUpgradeRequired(values.getMinAppVersionCodeForPhotoPassCommerceAndroid());
    }

    public boolean isUpgradeRequiredForSpecialEvents() {
        return !isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForSpecialEvents(), true);
    }

    public boolean isUpgradeRequiredForTicketSales() {
        return isUpgradeRequired(values.getMinAppVersionCodeForTicketSalesAndroid());
    }

    public boolean isWDWAPSalesAPPCheckoutEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForWDWAPSalesAPPCheckoutAndroid());
    }

    public boolean isWDWDeltaModsAPPCheckoutEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForWDWDeltaModsAPPCheckoutAndroid());
    }

    public boolean isWDWDeltaSalesAPPCheckoutEnabled() {
        return isLowerOrEqualThanTheAppVersion(values.getMinAppVersionForWDWDeltaSalesAPPCheckoutAndroid());
    }

    public void saveConfiguration(RemoteConfig remoteConfig) {
        // Replaces the in-memory values before persisting, so later calls on this instance see the
        // new configuration without a reload.
        RemoteConfig.Values newValues = remoteConfig.getValues();
        this.values = newValues != null ? newValues : new RemoteConfig.Values();
        SharedPreferenceUtility.putObject(context, RemoteConfig.class.getSimpleName(), remoteConfig, RemoteConfig.class);
    }

    private boolean isLowerOrEqualThanTheAppVersion(String minAppVersionStringPattern) {
        // Unset minimum versions disable the feature here; callers passing true keep it on
        // instead.
        return isLowerOrEqualThanTheAppVersion(minAppVersionStringPattern, false);
    }

    /**
     * Toggle for Notification Preferences to be enabled/disabled remotely
     * @return true if it is enabled
     */
    private boolean isToggleEnableNotificationPreferencesActive() {
        return booleanNullSafe(values.getEnableNotificationPreferences(), true);
    }

    /**
     * Checks if the system is running on a certain major app version.
     * Example: 3.0
     *
     * @param majorAppVersion the required app version
     * @param defaultReturn value returned when no required version is set.
     * @return <code>true</code> if the <code>majorAppVersion</code> is lower or equal than the major app version, if not returns false
     */
    public boolean isLowerOrEqualThanTheAppVersion(String majorAppVersion, boolean defaultReturn) {
        String appVersionName = parkAppConfiguration.getAppVersionName();

        // Remote Pattern is null or empty (that's our "no problem").
        if (majorAppVersion == null || majorAppVersion.trim().length() == 0){
            return defaultReturn;
        }

        // If it doesn't matches pattern. We can't use it.
        if (!versionNamePattern.matcher(majorAppVersion).matches()) {
            // A malformed remote value disables the feature even when defaultReturn is true.
            return false;
        }

        // Only digits and dots remain in both strings, so "5.3.0-debug" becomes "5.3.0". The
        // installed name is not checked against the pattern.
        majorAppVersion = clearVersionNamePattern.matcher(majorAppVersion).replaceAll(EMPTY_STRING);
        appVersionName = clearVersionNamePattern.matcher(appVersionName).replaceAll(EMPTY_STRING);

        //separate installed and recommended major versions into their respective components (example: getting 1.3 from 1.3.5)
        String[] required = majorAppVersion.split(REGEX_DOT);
        // split drops trailing empty parts but keeps inner ones. "5..1" gives an empty middle
        // part, which fails parseInt below.
        String[] installed = appVersionName.split(REGEX_DOT);

        //for each level, compare installed component to recommended component. if installed > recommended return
        //true, if installed < recommended return false
        for (int i = 0; required.length > i && installed.length > i; i++) {
            // When all shared parts are equal, the length decides after the loop. Required 3.2
            // with installed 3.2.5 is true; required 3.2.1 with installed 3.2 is false.
            try {
                int requiredInt = Integer.parseInt(required[i]);
                int installedInt = Integer.parseInt(installed[i]);

                if (requiredInt != installedInt) {
                    // The first differing part decides, compared numerically. Required 3.9 with
                    // installed 3.10 is true, since 9 < 10.
                    return  requiredInt < installedInt;
                }

            } catch (NumberFormatException nfe) {
                // If we are here we must stop.
                // A component that can't be parsed can't be compared.
                DLog.e("Error parsing Vendomatic required version", nfe);
                return false;
            }
        }

        // It will be ok if remote version have less or equals tags.
        // It will be missing if remote version go ahead of us. 
        return required.length <= installed.length;
    }
}
