// Stand-in for a Firebase Auth internal (its own short name zzxv): the sign-in request built from a provider credential.
package com.google.android.gms.internal.firebase_auth_api;

public class zzxv {
    private final String providerId;
    private final String token;
    private final String secret;
    private final String tenantId;

    public zzxv(String providerId, String token, String secret, String tenantId) {
        this.providerId = providerId;
        this.token = token;
        this.secret = secret;
        this.tenantId = tenantId;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getTenantId() {
        return tenantId;
    }
}
