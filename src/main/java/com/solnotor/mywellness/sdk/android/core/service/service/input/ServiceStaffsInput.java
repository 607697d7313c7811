package com.solnotor.mywellness.sdk.android.core.service.service.input;

/**
 * Asks for the staff of a service at a facility.
 */
public class ServiceStaffsInput {
    private String facilityId;

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public ServiceStaffsInput facilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }
}
