package com.solnotor.mywellness.sdk.android.core.service.facility.input;

import com.google.gson.Gson;

/**
 * Asks for the facility's privacy policy. Sent as the JSON of its fields.
 */
public class PrivacyPolicyInput {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBody() {
        return new Gson().toJson(this);
    }
}
