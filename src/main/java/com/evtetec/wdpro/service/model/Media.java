package com.evtetec.wdpro.service.model;

import java.io.Serializable;

/**
 * One image of an avatar, by its URL.
 */
public class Media implements Serializable {

    public static final long serialVersionUID = 1L;

    public String url;

    public Media(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
