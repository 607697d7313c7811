/*
 * Builds a tracked activity through a fluent chain: each method stores its argument and returns
 * this, so calls can be chained in any order and a later call to the same setter overwrites the
 * earlier value. All fields are boxed and start null, and no method checks nulls or ranges.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import java.util.Date;

/**
 * An activity tracked by a health source (steps, calories, distance), built field by field and
 * saved to the user's activities. type/activityType and date/startDate name the same field.
 */
public class TrackedActivityBuilder {
    private String id;
    private CaloriesTrackerSourceTypes source;
    /**
     * Shared by activityType and its alias type; the last of those two calls decides the value.
     */
    private TrackedActivityType activityType;
    /**
     * Shared by startDate and its alias date; the last of those two calls decides the value.
     */
    private Date startDate;
    private Integer duration;
    private Integer calories;
    private Integer efficiency;
    private Integer bpm;
    private Integer level;
    private Integer steps;
    private Integer distance;
    /**
     * Unlike the other numeric fields, pace is a Double, so it can hold fractions.
     */
    private Double pace;

    public TrackedActivityBuilder id(String id) {
        this.id = id;
        return this;
    }

    public TrackedActivityBuilder source(CaloriesTrackerSourceTypes source) {
        this.source = source;
        return this;
    }

    public TrackedActivityBuilder activityType(TrackedActivityType activityType) {
        this.activityType = activityType;
        return this;
    }

    /**
     * Delegates to activityType, so the two calls overwrite each other; for example,
     * activityType(Walking) followed by type(_Undefined) leaves _Undefined.
     */
    public TrackedActivityBuilder type(TrackedActivityType activityType) {
        return activityType(activityType);
    }

    public TrackedActivityBuilder startDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    /**
     * Delegates to startDate, so whichever of date or startDate is called last sets the field.
     */
    public TrackedActivityBuilder date(Date startDate) {
        return startDate(startDate);
    }

    public TrackedActivityBuilder duration(Integer duration) {
        this.duration = duration;
        return this;
    }

    public TrackedActivityBuilder calories(Integer calories) {
        this.calories = calories;
        return this;
    }

    public TrackedActivityBuilder efficiency(Integer efficiency) {
        this.efficiency = efficiency;
        return this;
    }

    public TrackedActivityBuilder bpm(Integer bpm) {
        this.bpm = bpm;
        return this;
    }

    public TrackedActivityBuilder level(Integer level) {
        this.level = level;
        return this;
    }

    public TrackedActivityBuilder steps(Integer steps) {
        this.steps = steps;
        return this;
    }

    public TrackedActivityBuilder distance(Integer distance) {
        this.distance = distance;
        return this;
    }

    public TrackedActivityBuilder pace(Double pace) {
        this.pace = pace;
        return this;
    }
}
