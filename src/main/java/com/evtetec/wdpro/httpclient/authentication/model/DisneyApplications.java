package com.evtetec.wdpro.httpclient.authentication.model;

import java.io.Serializable;
import java.util.List;

/**
 * The apps that share the signed-in account on this device (single sign-on).
 */
public class DisneyApplications implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<DisneyApplication> applications;

    public DisneyApplications(List<DisneyApplication> applications) {
        this.applications = applications;
    }

    public List<DisneyApplication> getApplications() {
        return applications;
    }
}
