package com.solnotor.mywellness.sdk.android.core.service.calendarevent.input;

/**
 * Asks for the details of an item on a day.
 */
public class ItemDetailsInput {
    private Integer partitionDate;

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public ItemDetailsInput setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }
}
