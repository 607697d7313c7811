/*
 * Holds an exercise's name, picture and free-form attributes keyed by name.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import java.util.Map;

/**
 * An exercise as the exercise cards show it.
 */
public class ExerciseModel {
    private String name;
    private String pictureUrl;
    /**
     * getAttributes hands back the map the setter stored, not a copy, so changes through either
     * reference show in both. The values are plain Objects that the reader has to cast.
     */
    private Map<String, Object> attributes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }
}
