/*
 * Holds a facility id, title, message, topic and a FeedbackTypes value for one piece of feedback.
 * Each has a getter, a void setter and a chained setter returning this, so new
 * FeedbackInput().facilityId(id).title(t).message(m) fills three fields and leaves topic and type
 * null. Nothing here checks for blank or missing values.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

/**
 * The user's feedback to a facility or the app.
 */
public class FeedbackInput {
    private String facilityId;
    private String title;
    private String message;
    private String topic;
    /**
     * The only field that is not a String; like the others it is null until type or setType is
     * called.
     */
    private com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes type;

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    /**
     * Chained form of setFacilityId; the chained setters below follow the same pattern.
     */
    public FeedbackInput facilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public FeedbackInput title(String title) {
        this.title = title;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public FeedbackInput message(String message) {
        this.message = message;
        return this;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public FeedbackInput topic(String topic) {
        this.topic = topic;
        return this;
    }

    public com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes getType() {
        return type;
    }

    public void setType(com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes type) {
        this.type = type;
    }

    public FeedbackInput type(com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes type) {
        this.type = type;
        return this;
    }
}
