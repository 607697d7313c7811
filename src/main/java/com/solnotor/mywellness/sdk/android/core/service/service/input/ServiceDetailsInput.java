package com.solnotor.mywellness.sdk.android.core.service.service.input;

import com.google.gson.Gson;

/**
 * Asks for the details of a service at a facility. Sent as the JSON of its fields.
 */
public class ServiceDetailsInput {
    private String token;
    private String facilityId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public ServiceDetailsInput facilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public String getBody() {
        return new Gson().toJson(this);
    }
}
