/*
 * Names the day of a check-in as an Integer partitionDate, the same day key ItemDetails carries,
 * and the accountId being checked in; both stay null until set.
 */
package com.solnotor.mywellness.sdk.android.core.service.calendarevent.input;

/**
 * Checks the user in to a calendar event.
 */
public class CheckInInput {
    private Integer partitionDate;
    private String accountId;

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public void setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
