/*
 * Holds the same six slot values as SlotBookInput (facility, staff member, partition date, hour,
 * minutes and user) with the same getter, void setter and chained setter for each. The two classes
 * share no supertype, so moving a slot from one to the other means copying each field, and a field
 * added to one has to be added to the other by hand.
 */
package com.solnotor.mywellness.sdk.android.core.service.service.input;

/**
 * Frees a booked slot of a service.
 */
public class SlotUnbookInput {
    private String facilityId;
    private String staffId;
    /**
     * Boxed numbers: an unset one reads back as null, and nothing here bounds hour or minutes.
     */
    private Integer partitionDate;
    private Integer hour;
    private Integer minutes;
    private String userId;

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public SlotUnbookInput facilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public SlotUnbookInput staffId(String staffId) {
        this.staffId = staffId;
        return this;
    }

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public void setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
    }

    public SlotUnbookInput partitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public SlotUnbookInput hour(Integer hour) {
        this.hour = hour;
        return this;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public void setMinutes(Integer minutes) {
        this.minutes = minutes;
    }

    public SlotUnbookInput minutes(Integer minutes) {
        this.minutes = minutes;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SlotUnbookInput userId(String userId) {
        this.userId = userId;
        return this;
    }
}
