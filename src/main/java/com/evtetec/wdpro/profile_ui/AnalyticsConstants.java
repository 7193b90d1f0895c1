/*
 * Holds the fixed strings that the profile screens send to analytics tracking: action names, page
 * state paths, context keys and their values. It also has a few helpers that turn booleans,
 * deep-link URIs and application lists into those values. Most helpers return a Guava immutable
 * key/value entry whose key is one of the context keys declared here. The class keeps no mutable
 * state, and every entry field is built once during class initialization.
 */
package com.evtetec.wdpro.profile_ui;

import com.google.common.collect.FluentIterable;

import android.net.Uri;
import android.text.TextUtils;

import com.evtetec.wdpro.httpclient.authentication.model.DisneyApplication;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class AnalyticsConstants {

    //Event Types
    public static final String ACCOUNT_CONTACT_OPTION = "contact.option";

    //Action Types
    public static final String ACTION_COUNTRY_CODE_DROP_DOWN = "CountryCodeDropDown";
    public static final String ACTION_STATE_DROP_DOWN = "StateDropDown";
    public static final String ACTION_COUNTRY_DROP_DOWN = "CountryDropDown";
    public static final String ACTION_USER_ALERT = "User Alert";
    public static final String ACTION_USER_CALL = "Call";
    public static final String ACTION_DISMISS = "Dismiss";
    public static final String ACTION_CREATE_ACCOUNT_SUBMIT = "CreateMyAccount_Submit";
    public static final String ACTION_CREATE_ACCOUNT_TERMS_CONDITIONS = "TermsAndConditions";
    public static final String ACTION_CREATE_ACCOUNT_TERMS_OF_USE = "TermsOfUse";
    public static final String ACTION_CREATE_ACCOUNT_MARKETING_OPT = "MarketingOptIn";
    public static final String ACTION_EDIT_PERSONAL_INFO = "EditPersonalInfo";
    public static final String ACTION_EDIT_ACCOUNT_SETTINGS = "EditAccountSettings";
    public static final String ACTION_EDIT_COMMUNICATION_PREF = "EditCommunicationPref";
    /**
     * Key for contact opt-in; its values are the CONTEXT_VALUE_* strings declared further down.
     */
    public static final String CONTACT_OPIN = "contact.optin";
    public static final String ACTION_COUNTRY = "country";
    public static final String ACTION_ADD_CONTACT_INFO = "AddContactInfo";
    public static final String ACTION_EDIT_CONTACT_INFO = "EditContactInfo";
    public static final String ACTION_ADD_CONTACT_INFO_SAVE = "AddContactInfo_Save";
    public static final String ACTION_EDIT_PERSONAL_INFO_SAVE = "EditPersonalInfo_Save";
    public static final String ACTION_EDIT_ACCOUNT_SETTINGS_SAVE = "EditAccountSettings_Save";
    public static final String ACTION_ADD_PAYMENT = "AddPayment_Save";
    public static final String ACTION_REPLACE_PAYMENT = "replacePayment";
    public static final String ACTION_EDIT_PAYMENT = "EditPayment_Save";
    public static final String ACTION_PRIVACY_POLICY = "PrivatePolicy";
    public static final String ACTION_PRIVACY_CHOICES = "PrivacyChoices";
    public static final String ACTION_SIGN_IN_COMPLETE = "SignInComplete";
    public static final String ACTION_SIGN_IN_COMPLETE_FAIL = "SignInCompleteFail";
    public static final String ACTION_SIGN_IN_UNSUCCESSFUL = "SignInUnsuccessful";
    public static final String ACTION_EDIT_PAYMENT_METHOD = "PaymentMethod";
    public static final String ACTION_EDIT_CREDIT_CARD = "EditCreditCard";
    public static final String ACTION_ADD_CREDIT_CARD = "AddCreditCard";
    public static final String ACTION_DELETE_CREDIT_CARD = "DeleteCreditCard";
    public static final String ACTION_SIGN_OUT = "SignOut";
    public static final String ACTION_EDIT_MEMBERSHIPS_AND_PASSES = "MembershipsAndPasses";
    public static final String ACTION_MAGICBANDS_AND_CARDS = "MagicBandsandCards";
    public static final String ACTION_LINK_MEP = "LinkMEP";
    public static final String ACTION_LINK_MEP_CANCEL = "LinkMEP_Cancel";
    public static final String ACTION_LINK_MEP_OPEN = "LinkMEP_Open";
    public static final String ACTION_LINK_AP = "LinkAP";
    public static final String ACTION_LINK_AP_CANCEL = "LinkAP_Cancel";
    public static final String ACTION_LINK_AP_OPEN = "LinkAP_Open";
    public static final String ACTION_ADD_PAYMENT_SCAN = "AddPayment_Scan";
    public static final String ACTION_ADD_PAYMENT_MANUAL = "AddPayment_Manual";



    //Link Tracking Categories & Values
    public static final String ACCOUNT_LINK_CATEGORY = "Account";
    /**
     * LINK_CATEGORY is declared further down, but a static final String set from a literal is a
     * compile-time constant and is inlined, so this entry's key is already "link.category" at
     * class load. Each *_CONTEXT_ENTRY below pairs that key with the category declared just above
     * it.
     */
    public static final Map.Entry<String, String> ACCOUNT_LINK_CATEGORY_CONTEXT_ENTRY = createLinkCategoryMap(ACCOUNT_LINK_CATEGORY);

    public static final String PROFILE_LINK_CATEGORY = "Profile";
    public static final Map.Entry<String, String> PROFILE_LINK_CATEGORY_CONTEXT_ENTRY = createLinkCategoryMap(PROFILE_LINK_CATEGORY);

    public static final String COMMUNICATION_PREF_LINK_CATEGORY = "CommPreferences";
    public static final Map.Entry<String, String> COMMUNICATION_PREF_LINK_CATEGORY_CONTEXT_ENTRY = createLinkCategoryMap(COMMUNICATION_PREF_LINK_CATEGORY);

    public static final String REG_LINK_CATEGORY = "Reg";
    public static final Map.Entry<String, String> REG_LINK_CATEGORY_CONTEXT_ENTRY = createLinkCategoryMap(REG_LINK_CATEGORY);

    public static final String FINDER_LINK_CATEGORY = "Finder";
    public static final Map.Entry<String, String> FINDER_LINK_CATEGORY_CONTEXT_ENTRY = createLinkCategoryMap(FINDER_LINK_CATEGORY);

    public static final String DASHBOARD_LINK_CATEGORY = "Dashboard";
    public static final Map.Entry<String, String> DASHBOARD_LINK_CATEGORY_CONTEXT_ENTRY = createLinkCategoryMap(DASHBOARD_LINK_CATEGORY);

    public static final String SIGN_IN_LINK_CATEGORY = "SignIn";
    public static final Map.Entry<String, String> SIGN_IN_LINK_CATEGORY_CONTEXT_ENTRY = createLinkCategoryMap(SIGN_IN_LINK_CATEGORY);

    public static final String WELCOME_LINK_CATEGORY = "Welcome";
    public static final Map.Entry<String, String> WELCOME_LINK_CATEGORY_CONTEXT_ENTRY = createLinkCategoryMap(WELCOME_LINK_CATEGORY);

    public static final String ABOUT_LINK_CATEGORY = "About";
    public static final Map.Entry<String, String> ABOUT_LINK_CATEGORY_CONTEXT_ENTRY = createLinkCategoryMap(ABOUT_LINK_CATEGORY);

    public static final String PASSWORD_LOCKOUT_LINK_CATEGORY = "PWLockout";
    public static final Map.Entry<String, String> PASSWORD_LOCKOUT_LINK_CATEGORY_CONTEXT_ENTRY = createLinkCategoryMap(PASSWORD_LOCKOUT_LINK_CATEGORY);

    public static final String PASSWORD_SECURITY_LOCKOUT_LINK_CATEGORY = "ResetPassword";
    public static final Map.Entry<String, String> PASSWORD_SECURITY_LOCKOUT_LINK_CATEGORY_CONTEXT_ENTRY = createLinkCategoryMap(PASSWORD_SECURITY_LOCKOUT_LINK_CATEGORY);

    //Displayed User Alerts titleIdentifiers
    public static final String PROFILE_ALERT_TITLE = "Profile";
    /**
     * ALERT_TITLE is also a compile-time constant, so this entry is ("alert.title", "Profile")
     * even though ALERT_TITLE is declared later in the class.
     */
    public static final Map.Entry<String, String> USER_ALERT_TITLE_MESSAGE_ENTRY = Maps.immutableEntry(AnalyticsConstants.ALERT_TITLE, PROFILE_ALERT_TITLE);

    //Page Detail Key Constants
    public static final String PAGE_DETAIL_NAME = "page.detailName";
    public static final String PAGE_DETAIL_LAT = "lat";
    public static final String PAGE_DETAIL_LONG = "long";

    //Page Detail Name Constants
    public static final String DETAIL_WAITTIME = "waittime";
    public static final String DETAIL_REFURB = "refurb";

    //Contact Optin Context Values
    public static final String CONTEXT_VALUE_ONE = "1";
    public static final String CONTEXT_VALUE_TWO = "2";
    public static final String CONTEXT_VALUE_ZERO = "0";

    //String Context Types
    public static final String ALERTS = "alerts";
    public static final String REMINDERS = "reminders";
    /**
     * VIEW_TYPE and FINDER_VIEW_TYPE hold the same key, so values tracked under either name land
     * in one context field.
     */
    public static final String VIEW_TYPE = "view.type";
    public static final String ONE_SOURCE_ID = "oneSourceId";
    public static final String FINDER_VIEW_TYPE = "view.type";
    public static final String CAMPAIGN = "Campaign";

    public static final String CONFIRMATION_ACCOUNT = "tools/registration/confirmation";
    public static final String CREATE_ACCOUNT = "tools/registration/createaccount";
    public static final String CREATE_ACCOUNT_TERMS_CONDITIONS = "terms-conditions";

    //STATES
    public static final String STATE_AVATAR_CHANGE_CHARACTER = "tools/account/profile/changeCharacter";
    public static final String STATE_WELCOMEBACK = "tools/login/welcomeback";
    public static final String CAMPAIGN_APP_LAUNCH = "Campaign App Launch";
    public static final String ACTION_SELECT_CHARACTER = "SelectCharacter";
    public static final String ACTION_EDIT_CHARACTER = "EditCharacter";
    /**
     * getSSOLoginAppEntry compares these ids to application ids with case-sensitive String.equals
     * and maps them to the short codes below. Any other id is dropped from the login.app value.
     */
    public static final String APP_ID_WDW = "com.evtetec.wdw";
    public static final String APP_ID_DLR = "com.evtetec.dlr";
    public static final String APP_ID_SDP = "com.evtetec.shopdisneyparks_goo";
    public static final String APP_WDW  = "WDW";
    public static final String APP_DLR = "DLR";
    public static final String APP_SDP = "SDP";

    /**
     * Pairs the shared LINK_CATEGORY key with the given category. Each
     * *_LINK_CATEGORY_CONTEXT_ENTRY field uses it, and callers can also use it for a category that
     * has no predeclared entry.
     */
    public static Map.Entry<String, String> createLinkCategoryMap(String value) {
        return Maps.immutableEntry(LINK_CATEGORY, value);
    }

    public static final String STATE_PROFILE = "tools/account/profile";
    public static final String STATE_CREATE_ACCOUNT = "tools/login/createaccount";
    public static final String TOUCH_ID_ENABLED = "touchid.enabled";
    public static final String SERVICE_ERROR = "service.error";
    public static final String LOGIN_TYPE = "login.type";
    public static final String LOGIN_TYPE_MANUAL = "Manual";
    public static final String LOGIN_TYPE_SSO = "SSO";
    public static final String LOGIN_TYPE_FINGERPRINT = "Fingerprint";
    public static final String STATE_CONTENT_FINDER = "content/finder";
    public static final String CONTENT_DASHBOARD = "content/dashboard";

    public static final String LOCATION = "location";
    public static final String MAP_ZOOM_LEVEL = "zoom.level";
    public static final String EMAIL_SENT = "emailsent";

    public static final String LINK_CATEGORY = "link.category";
    public static final String ASSETID = "assetid";
    public static final String GUEST_SWID = "guest.swid";
    public static final String LOGIN_COUNT = "login.count";
    public static final String LOGIN_FAIL_COUNT = "loginfail.count";
    public static final String PRIMARY_AFFILIATIONS = "primary.affiliations";
    public static final String LINK_AFFILIATIONS = "link.affiliations";
    public static final String AFFILIATIONS = "affiliations";
    public static final String ADD_PAYMENT_TYPE = "addPayment.type";
    public static final String PASSWORD_SHOWN = "password.shown";
    public static final String PRIMARY_PASS_TYPE = "primary.passtype";
    public static final String LINK_PASS_TYPE = "link.passtype";
    public static final String ENTITY_TYPE = "entity.type";

    /**
     * Query parameter read by getEntryFromDeepLinking. When a link lacks it, the campaign becomes
     * DEEP_LINKING_CAMPAIGN_PREFIX followed by the caller's fallback name.
     */
    public static final String DEEP_LINKING_CAMPAIGN = "CMP";
    public static final String DEEP_LINKING_CAMPAIGN_PREFIX = "ILC-DLR_";

    public static final String STATE_EDIT_PERSONAL_INFO = "tools/account/profile/editpersonalinfo";
    public static final String STATE_EDIT_ACCOUNT_SETTINGS = "tools/account/profile/editaccountsettings";
    public static final String STATE_COMMUNICATION_PREFERENCE = "tools/account/profile/communicationpref";
    /**
     * Sub-states add a segment to their parent path; for example, the success state is
     * STATE_COMMUNICATION_PREFERENCE plus "/success".
     */
    public static final String STATE_COMMUNICATION_PREFERENCE_SUCCESS = "tools/account/profile/communicationpref/success";
    public static final String STATE_EDIT_PAYMENT_METHOD = "tools/account/profile/editpaymentmethod";
    public static final String STATE_EDIT_PAYMENT_METHOD_CONFIRMATION = "tools/account/profile/editpaymentmethod/confirmation";
    public static final String STATE_ADD_PAYMENT_METHOD = "tools/account/profile/addpaymentmethod";
    public static final String STATE_ADD_PAYMENT_METHOD_CONFIRMATION = "tools/account/profile/addpaymentmethod/confirmation";
    public static final String STATE_ADD_CONTACT_INFO = "tools/account/profile/addcontactinfo";
    public static final String STATE_MEMBERSHIPS_AND_PASSES = "content/profile/membershipandpasses";
    public static final String PAYMENT_METHOD_INFORMATION = "tools/account/profile/paymentmethod";
    public static final String MEMBERSHIPS_AND_PASSES_NONE_DATA = "None";
    public static final String STATE_PASSWORD_LOCKOUT = "tools/signin/passwordlockout";
    public static final String ALERT_MESSAGE = "alert.message";
    public static final String ALERT_TITLE = "alert.title";
    public static final String LOGIN_APP = "login.app";
    public static final String PRIVACY_POLICY_DOMAIN = "disneyprivacycenter";

    public static final String STATE_RESET_PASSWORD_DUE_SECURITY_EVENT = "tools/account/profile/resetpassword";

    /**
     * Encodes a flag as "1" for true and "0" for false.
     */
    public static String getBooleanAsString(boolean value) {
        return value ? CONTEXT_VALUE_ONE : CONTEXT_VALUE_ZERO;
    }

    /**
     * Returns "List" for true and "Map" for false.
     */
    public static String getFinderViewTypeAsString(boolean value) {
        return value ? "List" : "Map";
    }

    /**
     * Builds the login.app entry, which lists the recognised apps other than the preferred one.
     * applications must be non-null because isEmpty is called on it, and an empty list yields
     * "[]". preferredApplication is compared with the short code, not the id. Example: ids
     * com.evtetec.wdw, com.evtetec.dlr and an unknown id, with preferredApplication "WDW", map to
     * WDW, DLR and null; the filter keeps only DLR, giving "[DLR]".
     */
    public static Map.Entry<String, String> getSSOLoginAppEntry(List<DisneyApplication> applications, final String preferredApplication) {
        // Stays empty when the list is empty, so Arrays.toString produces "[]".
        String[] apps = {};
        if(!applications.isEmpty()) {
            // transform is lazy: the mapping runs only when Lists.newArrayList walks the filtered
            // view below.
            FluentIterable<String> applicationsNames = FluentIterable.from(applications).transform(new Function<DisneyApplication, String>() {
                @Override
                public String apply(DisneyApplication disneyApplication) {
                    if(APP_ID_WDW.equals(disneyApplication.getId())) {
                        return APP_WDW;
                    } else if(APP_ID_DLR.equals(disneyApplication.getId())) {
                        return APP_DLR;
                    } else if(APP_ID_SDP.equals(disneyApplication.getId())) {
                        return APP_SDP;
                    }
                    // Unrecognised ids become null here, and the filter removes them before
                    // output.
                    return null;
                }
            });

            Iterable applicationsNamesFiltered = FluentIterable.from(Iterables.filter(applicationsNames, new Predicate<String>() {
                @Override
                public boolean apply(String s) {
                    // TextUtils.isEmpty treats null as empty, so this step drops unmapped apps.
                    // Because equals is called on s, a null preferredApplication simply excludes
                    // nothing.
                    return !TextUtils.isEmpty(s) && !s.equals(preferredApplication); // Filter all null applications !preferred!
                }
            }));

            String[] finalApps = {};
            // Copies the view into a list and then into a new String array in encounter order, so
            // the output keeps the order of the input applications.
            finalApps = (String[]) Lists.newArrayList(applicationsNamesFiltered).toArray(finalApps);
            apps = finalApps;

        }

        // Arrays.toString writes "[A, B]", with a comma and a space between names, and that exact
        // text is the login.app value.
        String appsText = Arrays.toString(apps);
        return Maps.immutableEntry(LOGIN_APP, appsText);
    }

    /**
     * intentUri must be non-null. Example: a URI with ?CMP=Spring gives ("Campaign", "Spring");
     * with no CMP parameter and fallBackCampaign "Home", it gives ("Campaign", "ILC-DLR_Home").
     */
    public static Map.Entry<String, String> getEntryFromDeepLinking(Uri intentUri, String fallBackCampaign) {
        String campaign = intentUri.getQueryParameter(DEEP_LINKING_CAMPAIGN);
        if(campaign == null) {
            campaign = DEEP_LINKING_CAMPAIGN_PREFIX + fallBackCampaign;
        }
        return Maps.immutableEntry(CAMPAIGN, campaign);
    }

    /**
     * Returns "Scan" for true and "Manual" for false. The constants it uses are declared below and
     * are compile-time constants.
     */
    public static String getPaymentTypeAsString(boolean value) {
        return value ? PAYMENT_TYPE_SCAN : PAYMENT_TYPE_MANUAL;
    }

    public static final String PAYMENT_TYPE_SCAN = "Scan";
    public static final String PAYMENT_TYPE_MANUAL = "Manual";
    public static final String PAYMENT_METHOD = "paymentMethod";
}
