/*
 * An immutable profile of the signed-in user, made only through its Builder. The constructor is
 * protected and takes the builder, so a subclass can extend both the profile and the builder. The
 * builder's type parameter B lets each chained setter return the subclass builder rather than the
 * base one. Every field is final and read only through its getter.
 */
package com.evtetec.wdpro.httpclient.authentication.model;

import java.io.Serializable;

/**
 * The signed-in user as the authentication manager keeps it.
 */
public class UserBaseProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String swid;
    private final String title;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String suffix;
    private final boolean adult;
    private final String characterVal;

    /**
     * Copies each value once, so changing the builder afterwards does not change a profile already
     * built.
     */
    protected UserBaseProfile(Builder<?> builder) {
        swid = builder.swid;
        title = builder.title;
        firstName = builder.firstName;
        middleName = builder.middleName;
        lastName = builder.lastName;
        suffix = builder.suffix;
        adult = builder.adult;
        characterVal = builder.characterVal;
    }

    public String getSwid() {
        return swid;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isAdult() {
        return adult;
    }

    public String getCharacterVal() {
        return characterVal;
    }

    /**
     * Each setter casts this to B, which holds only when a subclass names itself as B, e.g. a
     * builder declared as extending Builder of itself.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {
        private String swid;
        private String title;
        private String firstName;
        private String middleName;
        private String lastName;
        private String suffix;
        /**
         * Unset, adult stays false and the string fields stay null, and build passes them through
         * unchecked.
         */
        private boolean adult;
        private String characterVal;

        public B swid(String swid) {
            this.swid = swid;
            return (B) this;
        }

        public B title(String title) {
            this.title = title;
            return (B) this;
        }

        public B firstName(String firstName) {
            this.firstName = firstName;
            return (B) this;
        }

        public B middleName(String middleName) {
            this.middleName = middleName;
            return (B) this;
        }

        public B lastName(String lastName) {
            this.lastName = lastName;
            return (B) this;
        }

        public B suffix(String suffix) {
            this.suffix = suffix;
            return (B) this;
        }

        public B adult(boolean adult) {
            this.adult = adult;
            return (B) this;
        }

        public B characterVal(String characterVal) {
            this.characterVal = characterVal;
            return (B) this;
        }

        /**
         * Always makes a plain UserBaseProfile. A subclass builder needs its own build to get its
         * subclass.
         */
        public UserBaseProfile build() {
            return new UserBaseProfile(this);
        }
    }
}
