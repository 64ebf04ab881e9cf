// Stand-in for Firebase Auth's FirebaseUser: its ID token is an unsigned JWT (alg "none") naming
// the uid, reissued when it has expired or a refresh is forced.
package com.google.firebase.auth;

import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;

public final class FirebaseUser {
    private static final long TOKEN_SECONDS = 3600;
    private final String uid;
    private final boolean anonymous;
    private GetTokenResult token;

    FirebaseUser(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * The returned task is already complete and never fails here, unlike Firebase Auth, whose
     * token request can run against its server and end in failure.
     */
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        if (forceRefresh || token == null || token.getExpirationTimestamp() <= now) {
            String header = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}");
            String payload = encode("{\"sub\":\"" + uid + "\",\"user_id\":\"" + uid + "\",\"provider_id\":\""
                    + (anonymous ? "anonymous" : "password") + "\",\"iat\":" + now + ",\"exp\":" + (now + TOKEN_SECONDS) + "}");
            token = new GetTokenResult(header + "." + payload + ".", now + TOKEN_SECONDS);
        }
        return Tasks.forResult(token);
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
