/*
 * Holds the bounds of a page of a challenge's standings. Each setter returns the same object so
 * calls chain, as in new ChallengeStandingsInput().setFrom(0).setTo(19).
 */
package com.solnotor.mywellness.sdk.android.challenges.service.challenge.input;

/**
 * The page (from, to) of a challenge's standings to read.
 */
public class ChallengeStandingsInput {
    /**
     * Boxed, so a bound that is never set stays null.
     */
    private Integer from;
    private Integer to;

    public Integer getFrom() {
        return from;
    }

    public ChallengeStandingsInput setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public Integer getTo() {
        return to;
    }

    public ChallengeStandingsInput setTo(Integer to) {
        this.to = to;
        return this;
    }
}
