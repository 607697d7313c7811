/*
 * Pairs the facility's id with the event's data. Both stay null until their setters are called,
 * and the getters return the values that were set.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

/**
 * Logs a performed event at a facility.
 */
public class CreateEventInput {
    private String facilityId;
    private com.solnotor.mywellness.sdk.android.training.model.EventData data;

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public com.solnotor.mywellness.sdk.android.training.model.EventData getData() {
        return data;
    }

    public void setData(com.solnotor.mywellness.sdk.android.training.model.EventData data) {
        this.data = data;
    }
}
