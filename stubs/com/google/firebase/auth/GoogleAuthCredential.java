// Stand-in for Firebase Auth's GoogleAuthCredential; C is the SDK's own short name for turning it into a sign-in request for a tenant.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzxv;

public class GoogleAuthCredential extends AuthCredential {
    private final String token;
    private final String secret;

    GoogleAuthCredential(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return "google.com";
    }

    public static zzxv C(GoogleAuthCredential credential, String tenantId) {
        return new zzxv(credential.getProvider(), credential.token, credential.secret, tenantId);
    }
}
