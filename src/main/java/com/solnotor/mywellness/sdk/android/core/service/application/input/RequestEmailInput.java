/*
 * Holds the address an email goes to and the recipient's first and last name, set through void
 * setters, with each field null until set.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

/**
 * Asks for an email to the given address.
 */
public class RequestEmailInput {
    /**
     * The address the email goes to; the names only travel with it.
     */
    private String email;
    private String firstName;
    private String lastName;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
