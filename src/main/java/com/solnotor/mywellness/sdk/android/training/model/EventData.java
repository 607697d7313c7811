/*
 * Mutable bean for a logged event, with one plain getter and setter per field. Nothing is
 * validated, every field starts null, and setters store the given list, map or Date by reference,
 * so later changes by the caller show through here.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.solnotor.mywellness.sdk.android.common.model.BodyMeasures;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A performed event the user logs: name, event type, start, measured properties and extra data.
 */
public class EventData {
    private String name;
    private String eventTypeId;
    private Date startDate;
    /**
     * Measured values of the event; null until set, not an empty list.
     */
    private List<BodyMeasures> properties;
    /**
     * Extra string key/value data sent with the event; null until set.
     */
    private Map<String, String> extData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public List<BodyMeasures> getProperties() {
        return properties;
    }

    public void setProperties(List<BodyMeasures> properties) {
        this.properties = properties;
    }

    public Map<String, String> getExtData() {
        return extData;
    }

    public void setExtData(Map<String, String> extData) {
        this.extData = extData;
    }
}
