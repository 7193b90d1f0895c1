// Stand-in for Firebase Auth's FacebookAuthCredential; C is the SDK's own short name for turning it into a sign-in request for a tenant.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzxv;

public class FacebookAuthCredential extends AuthCredential {
    private final String token;
    private final String secret;

    FacebookAuthCredential(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return "facebook.com";
    }

    public static zzxv C(FacebookAuthCredential credential, String tenantId) {
        return new zzxv(credential.getProvider(), credential.token, credential.secret, tenantId);
    }
}
