package com.solnotor.mywellness.sdk.android.core.model;

/**
 * The details of a calendar item, whether it can be booked and its facility.
 */
public class ItemDetailsResult {
    private ItemDetails details;
    private Boolean bookable;
    private String facilityId;
    private String statusMessage;
    private Boolean booked;

    /** The same details as {@link #getDetails()} (the item the push handlers read). */
    public ItemDetails getItem() {
        return details;
    }

    /** The same details as {@link #getDetails()}. */
    public ItemDetails getItemDetails() {
        return details;
    }

    /** The service's note on the user's place in the item; may be null. */
    public String getStatusMessage() {
        return statusMessage;
    }

    public ItemDetailsResult setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        return this;
    }

    /** Whether the user holds a booking for the item. */
    public Boolean getBooked() {
        return booked;
    }

    public ItemDetailsResult setBooked(Boolean booked) {
        this.booked = booked;
        return this;
    }

    public ItemDetails getDetails() {
        return details;
    }

    /**
     * The item as the class a push names: id, name, facility, day, start hour and minute (from its
     * start "yyyy-MM-ddTHH:mm"), instructor, the member's result of it (its performed activity) and whether the member has done it; null
     * without details.
     */
    public ClassEvent getClassEvent() {
        ItemDetails d = details;
        if (d == null) return null;
        String start = d.getStartDate() == null ? "" : d.getStartDate();
        int time = start.indexOf('T');
        int hour = time < 0 ? 0 : Integer.parseInt(start.substring(time + 1, time + 3));
        int minute = time < 0 ? 0 : Integer.parseInt(start.substring(time + 4, time + 6));
        return new ClassEvent(d.getId() == null ? "" : d.getId(), d.getName() == null ? "" : d.getName(),
            facilityId != null ? facilityId : d.getFacilityId() == null ? "" : d.getFacilityId(),
            d.getPartitionDate() == null ? 0 : d.getPartitionDate(), hour, minute,
            d.getStaffName() == null ? "" : d.getStaffName(), d.getPerformedActivityId(), Boolean.TRUE.equals(d.getHasBeenDone()));
    }

    public ItemDetailsResult setDetails(ItemDetails details) {
        this.details = details;
        return this;
    }

    public Boolean getBookable() {
        return bookable;
    }

    public ItemDetailsResult setBookable(Boolean bookable) {
        this.bookable = bookable;
        return this;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public ItemDetailsResult setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }
}
