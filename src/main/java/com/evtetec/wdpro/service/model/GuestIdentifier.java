package com.evtetec.wdpro.service.model;

import java.io.Serializable;

/**
 * One identifier of a guest as the profile services list it, e.g. type "swid" or "xid" and its value.
 */
public class GuestIdentifier implements Serializable {

    public static final long serialVersionUID = 1L;

    public String type;
    public String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
