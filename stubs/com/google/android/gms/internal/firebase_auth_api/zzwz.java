// Stand-in for a Firebase Auth internal (its own short name zzwz): an enrolled second factor as the server lists it; zza..zzd are its short accessor names.
package com.google.android.gms.internal.firebase_auth_api;

public class zzwz {
    private final String phoneInfo;
    private final String mfaEnrollmentId;
    private final String displayName;
    private final long enrolledAt;

    public zzwz(String phoneInfo, String mfaEnrollmentId, String displayName, long enrolledAt) {
        this.phoneInfo = phoneInfo;
        this.mfaEnrollmentId = mfaEnrollmentId;
        this.displayName = displayName;
        this.enrolledAt = enrolledAt;
    }

    public String zza() {
        return phoneInfo;
    }

    public String zzb() {
        return mfaEnrollmentId;
    }

    public String zzc() {
        return displayName;
    }

    public long zzd() {
        return enrolledAt;
    }
}
