/*
 * Maps a verify-code response whose swid is nested at data.profile.swid. getSwid walks that path
 * and returns null if data or profile is absent, rather than throwing.
 */
package com.evtetec.wdpro.service.model;

import java.io.Serializable;

public class VerifyCodeResponse implements Serializable {

    public static final long serialVersionUID = 1L;

    public DataResponse data;

    public String getSwid() {
        if (this.data != null) {
            if (this.data.profile != null) {
                return this.data.profile.getSwid();
            }
        }
        return null;
    }


    public static class DataResponse implements Serializable {

        public ProfileData profile;

        public static class ProfileData implements Serializable {

            public String swid;

            public String getSwid() {
                return this.swid;
            }
        }

    }
}
