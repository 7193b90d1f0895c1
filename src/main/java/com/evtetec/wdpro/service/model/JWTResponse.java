/*
 * Holds a token response with either a data part carrying the token string or an error part;
 * getValue returns the token, or null when data is missing.
 */
package com.evtetec.wdpro.service.model;

import com.evtetec.wdpro.httpclient.authentication.model.ServiceError;

import java.io.Serializable;

/**
 * Represents Token response
 */
public class JWTResponse implements Serializable {

    public static final long serialVersionUID = 1L;

    public DataResponse data;
    public ServiceError error;

    private class DataResponse {
        public String jwt;
    }

    public String getValue() {
        return data != null ? data.jwt : null;
    }
}
