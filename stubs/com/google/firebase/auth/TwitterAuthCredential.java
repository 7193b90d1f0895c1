// Stand-in for Firebase Auth's TwitterAuthCredential; C is the SDK's own short name for turning it into a sign-in request for a tenant.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzxv;

public class TwitterAuthCredential extends AuthCredential {
    private final String token;
    private final String secret;

    TwitterAuthCredential(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return "twitter.com";
    }

    public static zzxv C(TwitterAuthCredential credential, String tenantId) {
        return new zzxv(credential.getProvider(), credential.token, credential.secret, tenantId);
    }
}
