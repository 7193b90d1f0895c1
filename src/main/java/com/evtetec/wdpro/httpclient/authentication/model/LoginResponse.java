/*
 * The parsed answer of the token service: Gson fills it from the JSON, mapping access_token,
 * refresh_token and expires_in by annotation and swid and error by their field names. Signed-in
 * depends only on the access token, so one response can be signed in and still list missing
 * details in its error block. Every error test goes through hasError, which asks the block for an
 * entry whose code equals one of the constants below. Two tests share one code, and
 * areMandatoryFieldsMissing rolls five of them into one flag.
 */
package com.evtetec.wdpro.httpclient.authentication.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer of a sign-in or registration: the tokens of the guest, or the error block telling why
 * the guest is not (fully) signed in. Each is...Missing/...Locked test looks for its error code.
 */
public class LoginResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each constant is compared whole and case-sensitively with an entry's code by
     * ServiceError.getErrorByCode.
     */
    public static final String WRONG_CREDENTIALS = "AUTHORIZATION_CREDENTIALS";
    public static final String ACCOUNT_LOCKED = "AUTHORIZATION_ACCOUNT_LOCKED_OUT";
    public static final String ACCOUNT_SECURITY_LOCKED = "AUTHORIZATION_ACCOUNT_SECURITY_LOCKED_OUT";
    public static final String GATED_AGE_BAND = "AUTHORIZATION_GATED_AGE_BAND";
    public static final String PASSWORD_UPGRADE = "PASSWORD_UPGRADE_NEEDED";
    public static final String LEGAL_ACCEPTANCE_MISSING = "PPU_LEGAL";
    public static final String MARKETING_OPT_IN = "PPU_MARKETING";
    public static final String NAME_MISSING = "NAME_MISSING_OR_INCOMPLETE";
    public static final String BIRTHDATE_MISSING = "BIRTHDATE_MISSING";
    public static final String ADDRESS_MISSING = "ADDRESS_MISSING";
    public static final String BILLING_ADDRESS_MISSING = "BILLING_ADDRESS_MISSING";

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Left at 0 by Gson when the answer has no expires_in.
     */
    @SerializedName("expires_in")
    private long expiresIn;
    /**
     * With no annotation, these two take the JSON keys "swid" and "error" as they are.
     */
    private String swid;
    private ServiceError error;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /** Seconds the access token stays valid. */
    public long getExpiresIn() {
        return expiresIn;
    }

    public String getSwid() {
        return swid;
    }

    public ServiceError getError() {
        return error;
    }

    /** Signed in: an access token came back. Missing details may still be reported in the error block. */
    public boolean isAuthenticated() {
        // An empty token counts as signed out, e.g. "access_token": "" gives false, as does a
        // missing key.
        return accessToken != null && !accessToken.isEmpty();
    }

    /**
     * No error block means no error, so the callers get false rather than a NullPointerException.
     */
    private boolean hasError(String code) {
        return error != null && error.getErrorByCode(code) != null;
    }

    public boolean hasWrongCredentials() {
        return hasError(WRONG_CREDENTIALS);
    }

    public boolean isAccountLocked() {
        return hasError(ACCOUNT_LOCKED);
    }

    public boolean isAccountSecurityLocked() {
        return hasError(ACCOUNT_SECURITY_LOCKED);
    }

    public boolean isGatedAgeBand() {
        return hasError(GATED_AGE_BAND);
    }

    public boolean isPasswordUpgradeNeeded() {
        return hasError(PASSWORD_UPGRADE);
    }

    public boolean isLegalAcceptanceMissing() {
        return hasError(LEGAL_ACCEPTANCE_MISSING);
    }

    /**
     * Gives the entry itself, not a flag, so the caller can read its inputName and
     * developerMessage; null when the block or the code is absent.
     */
    public ServiceError.ErrorEntry getMarketingOptInError() {
        return error != null ? error.getErrorByCode(MARKETING_OPT_IN) : null;
    }

    public boolean isFirstNameMissing() {
        return hasError(NAME_MISSING);
    }

    /**
     * The same test as isFirstNameMissing, so one NAME_MISSING entry makes both true.
     */
    public boolean isLastNameMissing() {
        return hasError(NAME_MISSING);
    }

    public boolean isDOBMissing() {
        return hasError(BIRTHDATE_MISSING);
    }

    public boolean isAddressMissing() {
        return hasError(ADDRESS_MISSING);
    }

    public boolean isBillingAddressMissing() {
        return hasError(BILLING_ADDRESS_MISSING);
    }

    /**
     * A lock, wrong credentials, a password upgrade or the marketing opt-in do not count here. The
     * last-name test is left out, but it gives the same answer as the first-name one.
     */
    public boolean areMandatoryFieldsMissing() {
        return isFirstNameMissing() || isDOBMissing() || isAddressMissing() || isBillingAddressMissing()
                || isLegalAcceptanceMissing();
    }
}
