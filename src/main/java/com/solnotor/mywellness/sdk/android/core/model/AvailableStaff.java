package com.solnotor.mywellness.sdk.android.core.model;

import java.util.List;

/**
 * A slot of a service on the asked day: when it starts, how long it lasts, whether a place is
 * still free, and the staff members assigned to it.
 */
public class AvailableStaff {
    private Integer hour;
    private Integer minutes;
    private Integer duration;
    private Boolean available;
    private List<String> staffIds;

    public Integer getHour() {
        return hour;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public Integer getDuration() {
        return duration;
    }

    public Boolean getAvailable() {
        return available;
    }

    public List<String> getStaffIds() {
        return staffIds;
    }
}
