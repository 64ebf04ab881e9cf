/*
 * Stand-in for the Facebook Login SDK's LoginManager (a sign-in service: no Facebook app or login page here).
 * A login signs in this device's Facebook user at once: a user id kept in the app's preferences, whose access
 * token "facebook:<id>" becomes the served facebook-core's current AccessToken; then the registered callback
 * gets the result on the main looper, as the SDK answers an activity result. logOut clears the current token.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The callback that the next login answers (the SDK keeps one per callback manager). */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        SharedPreferences preferences = activity.getSharedPreferences("com.facebook.login.StandIn", Activity.MODE_PRIVATE);
        String userId = preferences.getString("user_id", null);
        if (userId == null) {
            userId = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            preferences.edit().putString("user_id", userId).apply();
        }
        AccessToken token = new AccessToken("facebook:" + userId, FacebookSdk.getApplicationId(), userId, permissions,
                Collections.emptyList(), Collections.emptyList(), AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000), new Date(), null);
        AccessToken.setCurrentAccessToken(token);
        FacebookCallback<LoginResult> answer = callback;
        if (answer != null) new Handler(Looper.getMainLooper()).post(() -> answer.onSuccess(new LoginResult(token)));
    }
}
