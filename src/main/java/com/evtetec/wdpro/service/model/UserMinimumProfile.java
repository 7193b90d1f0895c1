/*
 * Adds an avatar and an xid to the base profile fields and is created only through its Builder.
 * The constructor stamps the current model version, so isCurrentVersion is true for any profile
 * built here and false when modelVersion holds another value. The avatar can still be replaced
 * later through setAvatar.
 */
package com.evtetec.wdpro.service.model;

import com.evtetec.wdpro.httpclient.authentication.model.UserBaseProfile;

import com.google.common.base.CharMatcher;

import java.io.Serializable;

/**
 * User Profile minimum information.
 */
public class UserMinimumProfile extends UserBaseProfile implements Serializable {
    public static final int MODEL_VERSION = 1;
    public static final long serialVersionUID = -4244212511206581916L;

    public int modelVersion;
    public Avatar avatar;
    public String xid;

    public Avatar getAvatar() {
        return avatar;
    }

    /**
     * Removes every hyphen, so "12-ab-3" gives "12ab3"; a null xid gives null.
     */
    public String getFormattedXid() {

        String formattedXid = null;
        if (null != xid) {
            formattedXid = CharMatcher.is('-').
                    negate().retainFrom(xid);
        }
        return formattedXid;
    }

    public String getXid() {
        return xid;
    }

    public boolean isCurrentVersion() {
        return MODEL_VERSION == modelVersion;
    }

    public void setAvatar(final Avatar avatar) {
        this.avatar = avatar;
    }

    private UserMinimumProfile(final Builder builder) {
        super(builder);

        // Taken from the constant rather than the builder, so every newly built profile reports
        // the current version.
        modelVersion = MODEL_VERSION;
        xid          = builder.xid;
        avatar       = builder.avatar;
    }

    /**
     * The self-typed parameter lets setters inherited from the base builder return this Builder,
     * so avatar and xid can still be chained after them.
     */
    public static class Builder extends UserBaseProfile.Builder<Builder> {
        public Avatar avatar;
        public String xid;

        public Builder avatar(final Avatar avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder xid(final String xid) {
            this.xid = xid;
            return this;
        }

        @Override
        public UserMinimumProfile build() {
            return new UserMinimumProfile(this);
        }
    }
}
