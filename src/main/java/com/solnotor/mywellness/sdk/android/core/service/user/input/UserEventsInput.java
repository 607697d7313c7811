/*
 * Holds a partition date, a limit, a waiting-list flag and a list of CalendarEventType values,
 * through plain getters and void setters with no chaining. Every field is boxed or a list, so each
 * reads back null until set.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

/**
 * Asks for the user's events from a day on.
 */
public class UserEventsInput {
    private Integer partitionDate;
    /**
     * Stored as given; nothing here rejects zero or negative values.
     */
    private Integer limit;
    private Boolean waitingListEvents;
    /**
     * setEventTypes keeps the caller's list itself, not a copy.
     */
    private java.util.List<com.solnotor.mywellness.sdk.android.core.model.CalendarEventType> eventTypes;

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public void setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Boolean getWaitingListEvents() {
        return waitingListEvents;
    }

    public void setWaitingListEvents(Boolean waitingListEvents) {
        this.waitingListEvents = waitingListEvents;
    }

    public java.util.List<com.solnotor.mywellness.sdk.android.core.model.CalendarEventType> getEventTypes() {
        return eventTypes;
    }

    public void setEventTypes(java.util.List<com.solnotor.mywellness.sdk.android.core.model.CalendarEventType> eventTypes) {
        this.eventTypes = eventTypes;
    }
}
