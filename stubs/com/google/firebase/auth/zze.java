// Stand-in for Firebase Auth's generic OAuth credential (the SDK's own short name zze); R turns it into a sign-in request for a tenant.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzxv;

public class zze extends AuthCredential {
    private final String provider;
    private final String token;
    private final String secret;

    zze(String provider, String token, String secret) {
        this.provider = provider;
        this.token = token;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    public static zzxv R(zze credential, String tenantId) {
        return new zzxv(credential.provider, credential.token, credential.secret, tenantId);
    }
}
