package com.solnotor.mywellness.sdk.android.core.service.service.input;

import com.google.gson.Gson;

/**
 * Cancels a service booking. Sent as the JSON of its fields.
 */
public class UnBookInput {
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
