/*
 * Holds Google account data for sign-in. Each field has a plain setter and a with-method that sets
 * the same field and returns this, so new GoogleLoginModel().withToken(t).withEmail(e) builds one
 * in a chain. Both forms write the same field, so whichever runs last wins.
 */
package com.solnotor.mywellness.sdk.android.core.model;

/**
 * The Google account data the sign-in hands to the user service.
 */
public class GoogleLoginModel {
    /**
     * Every field is a String that stays null until set.
     */
    private String token;
    private String userId;
    private String email;
    private String firstName;
    private String lastName;
    private String country;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the same object, not a copy, so a chain changes the instance it started on.
     */
    public GoogleLoginModel withToken(String token) {
        this.token = token;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public GoogleLoginModel withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public GoogleLoginModel withEmail(String email) {
        this.email = email;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public GoogleLoginModel withFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public GoogleLoginModel withLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * country is stored as passed, and nothing here checks its format.
     */
    public GoogleLoginModel withCountry(String country) {
        this.country = country;
        return this;
    }
}
