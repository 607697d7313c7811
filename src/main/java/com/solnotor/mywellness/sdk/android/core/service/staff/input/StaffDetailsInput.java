package com.solnotor.mywellness.sdk.android.core.service.staff.input;

import com.google.gson.Gson;

/**
 * Asks for the details of a staff member. Sent as the JSON of its fields.
 */
public class StaffDetailsInput {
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
