/*
 * Builds the rating of one calendar event: the day as a partitionDate, a map of votes and a free
 * comment, with setters that return this for chaining.
 */
package com.solnotor.mywellness.sdk.android.core.service.calendarevent.input;

/**
 * The user's rating of a calendar event.
 */
public class RateEventInput {
    private Integer partitionDate;
    /**
     * Keys map to Integer scores. The map is stored by reference, so changes the caller makes
     * after setVotes show up here.
     */
    private java.util.Map<String, Integer> votes;
    private String comment;

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public RateEventInput setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public java.util.Map<String, Integer> getVotes() {
        return votes;
    }

    public RateEventInput setVotes(java.util.Map<String, Integer> votes) {
        this.votes = votes;
        return this;
    }

    public String getComment() {
        return comment;
    }

    public RateEventInput setComment(String comment) {
        this.comment = comment;
        return this;
    }
}
