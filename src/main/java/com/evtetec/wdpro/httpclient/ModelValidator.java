package com.evtetec.wdpro.httpclient;

import com.google.gson.JsonParseException;

/**
 * Checks a deserialized model; a thrown JsonParseException propagates out of the Gson read.
 */
public interface ModelValidator<T> {

    void validate(T model) throws JsonParseException;
}
