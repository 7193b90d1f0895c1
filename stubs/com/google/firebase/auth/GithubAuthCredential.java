// Stand-in for Firebase Auth's GithubAuthCredential; C is the SDK's own short name for turning it into a sign-in request for a tenant.
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzxv;

public class GithubAuthCredential extends AuthCredential {
    private final String token;
    private final String secret;

    GithubAuthCredential(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return "github.com";
    }

    public static zzxv C(GithubAuthCredential credential, String tenantId) {
        return new zzxv(credential.getProvider(), credential.token, credential.secret, tenantId);
    }
}
