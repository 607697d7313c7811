/*
 * Holds the bounds of a page of a team's standings and the challenge they belong to. Each setter
 * stores its value and returns the same object, so setChallengeId(id).setFrom(0).setTo(9) builds
 * one input.
 */
package com.solnotor.mywellness.sdk.android.challenges.service.team.input;

/**
 * The page (from, to) of a team's standings in a challenge.
 */
public class TeamStandingsInput {
    /**
     * from and to are boxed Integers and challengeId is a String, so any value not set stays null.
     */
    private Integer from;
    private Integer to;
    private String challengeId;

    public Integer getFrom() {
        return from;
    }

    public TeamStandingsInput setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public Integer getTo() {
        return to;
    }

    public TeamStandingsInput setTo(Integer to) {
        this.to = to;
        return this;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public TeamStandingsInput setChallengeId(String challengeId) {
        this.challengeId = challengeId;
        return this;
    }
}
