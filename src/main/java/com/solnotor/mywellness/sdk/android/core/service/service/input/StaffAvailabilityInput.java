/*
 * Holds a facility, a partition date, a list of staff ids and a live flag, each with a getter, a
 * void setter and a chained setter that returns this. All four stay null until set.
 */
package com.solnotor.mywellness.sdk.android.core.service.service.input;

/**
 * Asks which staff members are free for a service on a day.
 */
public class StaffAvailabilityInput {
    private String facilityId;
    private Integer partitionDate;
    /**
     * setStaffIds and staffIds keep the caller's list itself, so later changes to that list show
     * through getStaffIds.
     */
    private java.util.List<String> staffIds;
    /**
     * A Boolean rather than a boolean, so it has three states: true, false and unset null.
     */
    private Boolean live;

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public StaffAvailabilityInput facilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public void setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
    }

    public StaffAvailabilityInput partitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public java.util.List<String> getStaffIds() {
        return staffIds;
    }

    public void setStaffIds(java.util.List<String> staffIds) {
        this.staffIds = staffIds;
    }

    public StaffAvailabilityInput staffIds(java.util.List<String> staffIds) {
        this.staffIds = staffIds;
        return this;
    }

    public Boolean getLive() {
        return live;
    }

    public void setLive(Boolean live) {
        this.live = live;
    }

    public StaffAvailabilityInput live(Boolean live) {
        this.live = live;
        return this;
    }
}
