/*
 * Pairs the address a caller submitted with the validation service's reply and forwards validity,
 * the response code and the server-side address to that reply.
 */
package com.evtetec.wdpro.service.model;

public class AddressValidationResponse {

    public AddressValidationServiceResponse serviceResponse;
    public Address originalAddress;

    /**
     * The reply must be non-null before any getter is called, since each getter dereferences it
     * without a check.
     */
    public AddressValidationResponse(Address originalAddress, AddressValidationServiceResponse response) {
        serviceResponse = response;
        this.originalAddress = originalAddress;
    }

    public boolean isValidAddress() {
        return serviceResponse.isValidAddress();
    }

    public String getResponseValidationCode() {
        return serviceResponse.getResponseValidationCode();
    }

    /**
     * Builds a new Address from the reply on every call; the submitted originalAddress is not
     * involved.
     */
    public Address getServerAddress() {
        return serviceResponse.getAddress();
    }

    @SuppressWarnings("unused")
    private boolean checkEquals(String originalAddressField, String serverAddressField) {
        if (serverAddressField == null && originalAddressField == null) {
            return true;
        } else if (serverAddressField == null || originalAddressField == null) {
            return false;
        } else if (serverAddressField.equalsIgnoreCase(originalAddressField)) {
            return true;
        } else {
            return false;
        }
    }

}
