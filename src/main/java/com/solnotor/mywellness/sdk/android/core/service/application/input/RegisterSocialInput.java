/*
 * Carries a sign-up from a social profile: a Facebook profile, a Google+ profile, the login domain
 * and the user's names, each set through a void setter. Both profile fields can be set at once,
 * and the class keeps whatever callers put in without checking which one is present.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

/**
 * Registers a user from a social profile.
 */
public class RegisterSocialInput {
    /**
     * Both profile types come from the model package and are named by their full path here rather
     * than imported.
     */
    private com.solnotor.mywellness.sdk.android.core.model.FacebookUserData facebookUserData;
    private com.solnotor.mywellness.sdk.android.core.model.GooglePlusUserData googlePlusUserData;
    private String loginDomain;
    /**
     * The names sit beside the profiles, so a caller can give them apart from whatever either
     * profile holds.
     */
    private String firstName;
    private String lastName;

    public com.solnotor.mywellness.sdk.android.core.model.FacebookUserData getFacebookUserData() {
        return facebookUserData;
    }

    public void setFacebookUserData(com.solnotor.mywellness.sdk.android.core.model.FacebookUserData facebookUserData) {
        this.facebookUserData = facebookUserData;
    }

    public com.solnotor.mywellness.sdk.android.core.model.GooglePlusUserData getGooglePlusUserData() {
        return googlePlusUserData;
    }

    public void setGooglePlusUserData(com.solnotor.mywellness.sdk.android.core.model.GooglePlusUserData googlePlusUserData) {
        this.googlePlusUserData = googlePlusUserData;
    }

    public String getLoginDomain() {
        return loginDomain;
    }

    public void setLoginDomain(String loginDomain) {
        this.loginDomain = loginDomain;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
