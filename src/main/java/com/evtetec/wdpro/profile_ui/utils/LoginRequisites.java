/*
 * Works out, from a profile and a login response, what the user must still complete after signing
 * in. The constructor records missing mandatory fields as string markers in a list. It copies the
 * legal and password-upgrade flags only when the response carries an error, and keeps the
 * marketing opt-in error unless told to skip it. It then derives mandatoryFieldsMissing and
 * incRegistrationRequired from these. onIncrementalRegistrationKidUser later overwrites that state
 * with a fixed set of requirements.
 */
package com.evtetec.wdpro.profile_ui.utils;

import com.google.common.base.MoreObjects;

import com.evtetec.wdpro.httpclient.authentication.model.LoginResponse;
import com.evtetec.wdpro.httpclient.authentication.model.ServiceError;
import com.evtetec.wdpro.profile_ui.ProfileConfiguration;
import com.evtetec.wdpro.service.model.Profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginRequisites implements Serializable {
	public static final String ADDRESSES_VALUE = "profile.addresses";
	public static final String DATE_OF_BIRTH_VALUE = "profile.dateOfBirth";
    public static final String BILLING_ADDRESS_VALUE = "profile.addresses.type.BILLING";

    public final String swid;
	public List<String> mandatoryFieldsList;
	public boolean mandatoryFieldsMissing;
	public boolean legalAcceptanceMissing;
	public ServiceError.ErrorEntry marketingOptInError;
	public boolean incRegistrationRequired;
	public final boolean passwordUpgradeNeeded;
    public Profile profile;

    public static final String NAME_MISSING_OR_INCOMPLETE= "NAME_MISSING_OR_INCOMPLETE";
    public static final String BIRTHDATE_MISSING = "BIRTHDATE_MISSING";

    public LoginRequisites(Profile profile, LoginResponse loginResponse, ProfileConfiguration configuration, boolean skipMarketingOptinPrompt) {
		this.profile = profile;
        swid = loginResponse.getSwid();
		mandatoryFieldsList = new ArrayList<>();

		// Without an error in the response, both flags are forced false and the field list stays
		// empty, so only the marketing opt-in error can make registration required.
		if (loginResponse.getError() != null) {
            // The password upgrade requirement is taken from the response as is.
            passwordUpgradeNeeded = loginResponse.isPasswordUpgradeNeeded();
            legalAcceptanceMissing = loginResponse.isLegalAcceptanceMissing();

            if (loginResponse.isFirstNameMissing() || loginResponse.isLastNameMissing()) {
				mandatoryFieldsList.add(NAME_MISSING_OR_INCOMPLETE);
            }
            if(loginResponse.isDOBMissing()) {
				mandatoryFieldsList.add(BIRTHDATE_MISSING);
            }
            if (loginResponse.isAddressMissing()) {
				mandatoryFieldsList.add(ADDRESSES_VALUE);
            }
            if(loginResponse.isBillingAddressMissing()) {
                mandatoryFieldsList.add(BILLING_ADDRESS_VALUE);
            }
		} else {
            passwordUpgradeNeeded = false;
            legalAcceptanceMissing = false;
        }
        // When skip is set the error is dropped, so isMarketingOptInPromptNeeded returns false.
        marketingOptInError = skipMarketingOptinPrompt ? null : loginResponse.getMarketingOptInError();

		final boolean marketingOptinPromptNeeded = isMarketingOptInPromptNeeded();
        // An address marker counts here only when it is the billing one. Example: a response with
        // only isAddressMissing true gives the list [profile.addresses], but
        // mandatoryFieldsMissing stays false.
        mandatoryFieldsMissing = isMissing(NAME_MISSING_OR_INCOMPLETE) || isMissing(BIRTHDATE_MISSING) || isMissing(BILLING_ADDRESS_VALUE);

		// True if any of the four conditions holds. For example, with no missing fields and no
		// legal gap, a kept opt-in error still gives true.
		incRegistrationRequired = mandatoryFieldsMissing || isLegalAcceptanceMissing() || passwordUpgradeNeeded || marketingOptinPromptNeeded ? true : false;
	}

	public ServiceError.ErrorEntry getMarketingOptInError() {
		return marketingOptInError;
	}

	public Profile getProfile() {
		return profile;
	}

	public String getSwid() {
		return swid;
	}

	public boolean isIncRegistrationRequired() {
		return incRegistrationRequired;
	}

	public boolean isLegalAcceptanceMissing() {
		return legalAcceptanceMissing;
	}

	public boolean isMandatoryFieldsMissing() {
		return mandatoryFieldsMissing;
	}

	public boolean isMarketingOptInPromptNeeded() {
		return marketingOptInError != null;
	}

	public boolean isMissing(String fieldName){
		return mandatoryFieldsList.contains(fieldName);
	}

	public boolean isPasswordUpgradeNeeded() {
		return passwordUpgradeNeeded;
	}

	/**
	 * Replaces the list rather than appending to it, so earlier birthdate or address markers are
	 * dropped. It sets the name and billing markers and legal acceptance, and forces both derived
	 * flags true. passwordUpgradeNeeded and the opt-in error keep their earlier values.
	 */
	public void onIncrementalRegistrationKidUser(Profile profile){
        mandatoryFieldsList = new ArrayList<>();
        legalAcceptanceMissing = true;
        mandatoryFieldsList.add(NAME_MISSING_OR_INCOMPLETE);
        // for setting MISSING Billing address in True
        mandatoryFieldsList.add(BILLING_ADDRESS_VALUE);
        mandatoryFieldsMissing = true;
        incRegistrationRequired = true;
        this.profile = profile;
    }

    @Override
    public String toString() {
        MoreObjects.ToStringHelper toStringHelper = MoreObjects.toStringHelper(this);
        toStringHelper.add("mandatoryFieldsMissing", mandatoryFieldsMissing);
        toStringHelper.add("legalAcceptanceMissing", legalAcceptanceMissing);
        toStringHelper.add("incRegistrationRequired", incRegistrationRequired);
        return toStringHelper.toString();
    }
}
