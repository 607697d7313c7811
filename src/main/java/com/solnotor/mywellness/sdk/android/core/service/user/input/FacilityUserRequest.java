package com.solnotor.mywellness.sdk.android.core.service.user.input;

/**
 * Asks for the user's data at a facility.
 */
public class FacilityUserRequest {
    private String facilityId;

    public String getFacilityId() {
        return facilityId;
    }

    public FacilityUserRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }
}
