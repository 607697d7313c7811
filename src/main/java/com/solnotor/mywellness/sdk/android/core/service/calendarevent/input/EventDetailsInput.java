package com.solnotor.mywellness.sdk.android.core.service.calendarevent.input;

/**
 * Asks for the details of a calendar event on a day.
 */
public class EventDetailsInput {
    private Integer partitionDate;

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public EventDetailsInput setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }
}
