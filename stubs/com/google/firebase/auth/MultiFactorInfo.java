// Stand-in for Firebase Auth's MultiFactorInfo: one second factor a user enrolled.
package com.google.firebase.auth;

public abstract class MultiFactorInfo {
    public abstract String getUid();

    public abstract String getDisplayName();

    public abstract long getEnrollmentTimestamp();

    public abstract String getFactorId();
}
