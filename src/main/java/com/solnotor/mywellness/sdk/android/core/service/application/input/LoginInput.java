/*
 * Holds the username, password, login domain and remember-me flag of one sign-in, filled through
 * void setters one call at a time, with every field null until set.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

/**
 * The credentials of a sign-in.
 */
public class LoginInput {
    private String username;
    private String password;
    private String loginDomain;
    /**
     * Boxed, so null means the caller made no choice, which differs from false.
     */
    private Boolean rememberMe;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginDomain() {
        return loginDomain;
    }

    public void setLoginDomain(String loginDomain) {
        this.loginDomain = loginDomain;
    }

    public Boolean getRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(Boolean rememberMe) {
        this.rememberMe = rememberMe;
    }
}
