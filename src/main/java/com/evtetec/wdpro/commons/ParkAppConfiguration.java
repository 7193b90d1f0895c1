/*
 * Holds the identity and build settings of the app: version code and name, app id, build info,
 * name resource, destination code and id, and a release flag. Instances come only from the nested
 * Builder. Its build method rejects missing values before calling the private constructor, which
 * copies every builder field across. Only destinationId is left unchecked and may be null.
 */
package com.evtetec.wdpro.commons;

import com.google.common.base.Preconditions;

public final class ParkAppConfiguration {

    public int appVersionCode;
    public int appNameResource;
    public boolean release;
    public String appId;
    public String appVersionName;
    public String appBuildInfo;
    public String destinationCode;
    public String destinationId;

    public String getAppId() {
        return appId;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppBuildInfo() {
        return appBuildInfo;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public int getAppNameResource() {
        return appNameResource;
    }

    public boolean isRelease() {
        return release;
    }

    /**
     * Private, so construction goes through Builder.build. Unboxing builder.release is reached
     * only after build has checked it is non-null.
     */
    private ParkAppConfiguration(final Builder builder) {
        this.appVersionCode = builder.appVersionCode;
        this.appNameResource = builder.appNameResource;
        this.release = builder.release;
        this.appId = builder.appId;
        this.appVersionName = builder.appVersionName;
        this.appBuildInfo = builder.appBuildInfo;
        this.destinationCode = builder.destinationCode;
        this.destinationId = builder.destinationId;
    }

    /**
     * The fields are public, so they can also be set directly instead of through the with methods.
     * build still validates them either way.
     */
    public static class Builder {
        public int appVersionCode;
        public int appNameResource;
        /**
         * A boxed Boolean rather than a primitive, so an unset value stays null and build can
         * detect that no release flag was given.
         */
        public Boolean release;
        public String appId;
        public String appVersionName;
        public String appBuildInfo;
        public String destinationCode;
        public String destinationId;

        public Builder withAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public Builder withAppNameResource(int appNameResource) {
            this.appNameResource = appNameResource;
            return this;
        }

        /**
         * Passing null here leaves the flag unset, and build will then fail with a
         * NullPointerException.
         */
        public Builder withIsRelease(Boolean release) {
            this.release = release;
            return this;
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder withAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
            return this;
        }

        public Builder withAppBuildInfo(String appBuildInfo) {
            this.appBuildInfo = appBuildInfo;
            return this;
        }

        public Builder withDestinationCode(String destinationCode) {
            this.destinationCode = destinationCode;
            return this;
        }

        public Builder withDestinationId(String destinationId) {
            this.destinationId = destinationId;
            return this;
        }

        /**
         * Checks run in order and stop at the first failure. A null appId, appVersionName,
         * destinationCode, appBuildInfo or release throws NullPointerException with the given
         * message. A version code or name resource of zero or less throws
         * IllegalArgumentException.
         */
        public ParkAppConfiguration build() {
            Preconditions.checkNotNull(appId, "An appId for the app should be provided");
            Preconditions.checkNotNull(appVersionName, "An appVersionName for the app should be provided");
            Preconditions.checkNotNull(destinationCode, "A destination code for the app should be provided");
            Preconditions.checkNotNull(appBuildInfo, "An appBuildInfo for the app should be provided");
            Preconditions.checkNotNull(release, "An isRelease value for the app should be provided");
            // Example: a builder left with appVersionCode 0 passes every null check and fails
            // here, because the int default 0 counts as not provided.
            Preconditions.checkArgument(appVersionCode > 0, "An appVersionCode for the app should be provided");
            Preconditions.checkArgument(appNameResource > 0, "An appNameResource for the app should be provided");

            return new ParkAppConfiguration(this);
        }
    }
}
