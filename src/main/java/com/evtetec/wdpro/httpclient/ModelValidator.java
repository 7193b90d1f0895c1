package com.evtetec.wdpro.httpclient;

import z6.u_2;

/**
 * Checks a deserialized model; a thrown u_2 propagates out of the Gson read.
 */
public interface ModelValidator<T> {

    void validate(T model) throws u_2;
}
