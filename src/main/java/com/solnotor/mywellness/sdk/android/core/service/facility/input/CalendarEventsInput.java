package com.solnotor.mywellness.sdk.android.core.service.facility.input;

import com.google.gson.Gson;

/**
 * Asks for the facility's calendar events. Sent as the JSON of its fields.
 */
public class CalendarEventsInput {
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
