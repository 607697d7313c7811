/*
 * Mutable bean for one catalogue activity, as held in ActivityPage's items and uncategorized
 * lists. It has plain getters and setters, does no checks, and every field starts null.
 */
package com.solnotor.mywellness.sdk.android.training.model;

/**
 * A physical activity of the facility's catalogue.
 */
public class PhysicalActivity {
    private String physicalActivityId;
    private String name;
    /**
     * A boxed Double, so it is null when unknown; unboxing it to a primitive double while null
     * throws NullPointerException.
     */
    private Double duration;
    /**
     * Null until set, which is distinct from ActivityCategoryTypes._Undefined.
     */
    private ActivityCategoryTypes category;
    private String description;

    public String getPhysicalActivityId() {
        return physicalActivityId;
    }

    public void setPhysicalActivityId(String physicalActivityId) {
        this.physicalActivityId = physicalActivityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public ActivityCategoryTypes getCategory() {
        return category;
    }

    public void setCategory(ActivityCategoryTypes category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
