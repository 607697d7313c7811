/*
 * Carries the first name, last name, email and login domain of an account made from an email
 * address, filled field by field through void setters. Nothing is checked or defaulted, so each
 * field stays null until set.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

/**
 * The user data of a new account made from an email address.
 */
public class CreateApplicationEmailInput {
    private String firstName;
    private String lastName;
    private String email;
    /**
     * The login domain of the new account; the sign-in and registration inputs carry the same
     * field.
     */
    private String loginDomain;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLoginDomain() {
        return loginDomain;
    }

    public void setLoginDomain(String loginDomain) {
        this.loginDomain = loginDomain;
    }
}
