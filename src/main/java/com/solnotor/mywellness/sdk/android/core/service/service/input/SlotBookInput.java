/*
 * A mutable holder for the values that name one slot to book: facility, staff member, partition
 * date, hour, minutes and user. Each field has a getter, a void setter and a same-named setter
 * that returns this, so a caller can fill it in one chain such as new
 * SlotBookInput().facilityId(f).staffId(s).hour(9).minutes(30). Nothing is checked or defaulted
 * here.
 */
package com.solnotor.mywellness.sdk.android.core.service.service.input;

/**
 * Books a slot of a service with a staff member.
 */
public class SlotBookInput {
    private String facilityId;
    private String staffId;
    /**
     * The three numbers are boxed, so any left unset read back as null, and unboxing such a getter
     * result into an int throws a NullPointerException.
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

    /**
     * Returns this object, not a copy, like the other chained setters.
     */
    public SlotBookInput facilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public SlotBookInput staffId(String staffId) {
        this.staffId = staffId;
        return this;
    }

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public void setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
    }

    public SlotBookInput partitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public SlotBookInput hour(Integer hour) {
        this.hour = hour;
        return this;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public void setMinutes(Integer minutes) {
        this.minutes = minutes;
    }

    public SlotBookInput minutes(Integer minutes) {
        this.minutes = minutes;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SlotBookInput userId(String userId) {
        this.userId = userId;
        return this;
    }
}
