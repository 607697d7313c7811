package com.solnotor.mywellness.sdk.android.training.service.facility.input;

/**
 * Asks for a facility, with or without its details.
 */
public class FacilityInput {
    private Boolean details;

    public Boolean getDetails() {
        return details;
    }

    public void setDetails(Boolean details) {
        this.details = details;
    }
}
