/*
 * Pairs a GooglePlusUserData object with a login domain string through plain getters and void
 * setters; there are no chained setters, and both fields stay null until set.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

/**
 * Signs in with a Google account.
 */
public class GoogleLoginInput {
    private com.solnotor.mywellness.sdk.android.core.model.GooglePlusUserData userData;
    private String loginDomain;

    public com.solnotor.mywellness.sdk.android.core.model.GooglePlusUserData getUserData() {
        return userData;
    }

    public void setUserData(com.solnotor.mywellness.sdk.android.core.model.GooglePlusUserData userData) {
        this.userData = userData;
    }

    public String getLoginDomain() {
        return loginDomain;
    }

    public void setLoginDomain(String loginDomain) {
        this.loginDomain = loginDomain;
    }
}
