// Stand-in for the Facebook SDK's FacebookCallback (facebook-common, replaced with the login SDK: see login/LoginManager).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
