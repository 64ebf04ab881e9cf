// Stand-in for Firebase Auth's GetTokenResult: the ID token and its times (epoch seconds).
package com.google.firebase.auth;

public final class GetTokenResult {
    private final String token;
    private final long expiration;

    GetTokenResult(String token, long expiration) {
        this.token = token;
        this.expiration = expiration;
    }

    public String getToken() {
        return token;
    }

    public long getExpirationTimestamp() {
        return expiration;
    }
}
