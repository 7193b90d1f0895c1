package com.evtetec.wdpro.httpclient.authentication.model;

import java.io.Serializable;

/**
 * One app that shares the signed-in account, by its application id.
 */
public class DisneyApplication implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;

    public DisneyApplication(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
