/*
 * Picks which workouts of the day to fetch by time scope, event type and day, using the same
 * Integer partitionDate day key as the calendar event inputs. Unlike the chaining request classes,
 * its setters return void, so it cannot be built in one expression.
 */
package com.solnotor.mywellness.sdk.android.core.service.facility.input;

/**
 * Asks for the workout of the day.
 */
public class WorkoutOfTheDayInput {
    /**
     * Both types come from the model package, are named by their full path and stay null until
     * set.
     */
    private com.solnotor.mywellness.sdk.android.core.model.CalendarTimeScope timeScope;
    private com.solnotor.mywellness.sdk.android.core.model.CalendarEventType eventType;
    private Integer partitionDate;

    public com.solnotor.mywellness.sdk.android.core.model.CalendarTimeScope getTimeScope() {
        return timeScope;
    }

    public void setTimeScope(com.solnotor.mywellness.sdk.android.core.model.CalendarTimeScope timeScope) {
        this.timeScope = timeScope;
    }

    public com.solnotor.mywellness.sdk.android.core.model.CalendarEventType getEventType() {
        return eventType;
    }

    public void setEventType(com.solnotor.mywellness.sdk.android.core.model.CalendarEventType eventType) {
        this.eventType = eventType;
    }

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public void setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
    }
}
