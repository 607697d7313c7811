package com.solnotor.mywellness.sdk.android.core.model;

/**
 * The details of a calendar item, whether it can be booked and its facility.
 */
public class ItemDetailsResult {
    private ItemDetails details;
    private Boolean bookable;
    private String facilityId;

    public ItemDetails getDetails() {
        return details;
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
