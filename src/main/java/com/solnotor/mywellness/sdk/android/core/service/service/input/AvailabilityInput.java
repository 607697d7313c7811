package com.solnotor.mywellness.sdk.android.core.service.service.input;

import com.google.gson.Gson;

/**
 * Asks for the availability of a service. Sent as the JSON of its fields.
 */
public class AvailabilityInput {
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
