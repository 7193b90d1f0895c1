/*
 * Builds the nested body for a charge account request. The outer object holds a fixed account type
 * and a root request, which in turn holds a common request. The common request combines one card
 * PaymentMethodInfo, a period starting now, a fixed description and one guest entry. The guest
 * entry takes first and last name from the profile and carries the swid as an external reference.
 * Inputs flow straight down through the three constructors.
 */
package com.evtetec.wdpro.service.model.payment;

import com.evtetec.wdpro.service.model.Card;
import com.evtetec.wdpro.service.model.Profile;
import com.evtetec.wdpro.service.util.StringUtils;

import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

public class ChargeAccountRequestBody {
	
	public ChargeAccountRequestBody(String swid, Card card, String refKey, String refNumber, String creditCardNumber, 
			Profile profile) {
		rootChargeAccountRequest = new RootChargeAccountRequest(swid, card, refKey, refNumber, creditCardNumber,
				profile);
	}
	
	static class RootChargeAccountRequest {
		
		public ChargeAccountCommonRequest chargeAccountCommonRequest;
		
		public RootChargeAccountRequest(String swid, Card card, String refKey, String refNumber, String creditCardNumber, 
				Profile profile) {
			chargeAccountCommonRequest = new ChargeAccountCommonRequest(swid, card, refKey, refNumber, creditCardNumber,
					profile);
		}
	}
	
	static class ChargeAccountCommonRequest {
		
		public List<GuestInfoTo> guestInfoTO;
		public String active = "true";
		public Period period;
		public PaymentMethodInfo chargeAccountPaymentMethodInfo;
		public String description;
		
		static class GuestInfoTo {
			
			public List<ExternalReference> externalReference;
			public String firstName;
			public String lastName;
			
			static class ExternalReference {
				public String referenceName;
				public String referenceValue;

				public ExternalReference() {
				}
			}
			
			
			
			public GuestInfoTo(String swid, Profile profile) {
				
				// The profile and its name are dereferenced directly, so both must be non-null.
				firstName = profile.getName().getFirstName().get();
				lastName = profile.getName().getLastName().get();
				ExternalReference er = new ExternalReference();
				// Each guest carries exactly one external reference, named SWID and holding the
				// swid passed in.
				er.referenceName = "SWID";
				er.referenceValue = swid;
				externalReference = Lists.newArrayList(new ExternalReference[] {er});
			}
		}
		
		static class Period {
			public String startDate;
			
			public Period() {
				// The start date is the time of construction, formatted by StringUtils.formatDate,
				// so it reflects when the body is built.
				startDate = StringUtils.formatDate(new Date());
			}
		}
		
		public ChargeAccountCommonRequest(String swid, Card card,
				String refKey, String refNumber, String creditCardNumber, 
				Profile profile) {
			super();
			// PaymentMethodInfo shortens the card's expiry year to two digits, so the year sent in
			// this body is in that form.
			chargeAccountPaymentMethodInfo = new PaymentMethodInfo(card, refKey, refNumber, creditCardNumber);
			period = new Period();
			description = "From Booking";
			guestInfoTO = 
					Lists.newArrayList(new GuestInfoTo[] { new GuestInfoTo(swid, profile) });
		}
	}
	
	
	
	
	
	/**
	 * Every body built here uses this fixed account type, just as the common request fixes active
	 * to true and the description to From Booking.
	 */
	public String chargeAccountType = "GUEST_ACCOUNT";
	public ChargeAccountRequestBody.RootChargeAccountRequest rootChargeAccountRequest;
}
