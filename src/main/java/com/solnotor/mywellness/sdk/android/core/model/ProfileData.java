/*
 * Holds three maps of the user's profile, which the getters and setters pass over as they are,
 * with no copy and no check, so a caller that changes a map it passed in changes this profile too;
 * each map is null until set.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import java.util.Map;

/**
 * The user's extended profile: data, attributes and settings maps.
 */
public class ProfileData {
    private Map<String, String> data;
    private Map<String, String> attributes;
    /**
     * Unlike data and attributes, setting values are typed as Object, so readers must check and
     * cast each value.
     */
    private Map<String, Object> settings;

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public Map<String, Object> getSettings() {
        return settings;
    }

    public void setSettings(Map<String, Object> settings) {
        this.settings = settings;
    }
}
