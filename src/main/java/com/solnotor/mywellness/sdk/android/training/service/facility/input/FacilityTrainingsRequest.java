/*
 * Holds one optional flag, includeAll, which stays null until it is set.
 */
package com.solnotor.mywellness.sdk.android.training.service.facility.input;

/**
 * Asks for the trainings a facility offers.
 */
public class FacilityTrainingsRequest {
    private Boolean includeAll;

    public Boolean getIncludeAll() {
        return includeAll;
    }

    /**
     * Returns this so calls can be chained.
     */
    public FacilityTrainingsRequest setIncludeAll(Boolean includeAll) {
        this.includeAll = includeAll;
        return this;
    }
}
