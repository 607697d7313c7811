/*
 * Pairs a FacebookUserData object with a login domain string through plain getters and void
 * setters; there are no chained setters, and both fields stay null until set.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

/**
 * Signs in with a Facebook account.
 */
public class FacebookLoginInput {
    private com.solnotor.mywellness.sdk.android.core.model.FacebookUserData userData;
    private String loginDomain;

    public com.solnotor.mywellness.sdk.android.core.model.FacebookUserData getUserData() {
        return userData;
    }

    public void setUserData(com.solnotor.mywellness.sdk.android.core.model.FacebookUserData userData) {
        this.userData = userData;
    }

    public String getLoginDomain() {
        return loginDomain;
    }

    public void setLoginDomain(String loginDomain) {
        this.loginDomain = loginDomain;
    }
}
