/*
 * Holds an invitation's id, whether it is pending, and its session number.
 */
package com.solnotor.mywellness.sdk.android.core.model;

/**
 * An invitation to a class session.
 */
public class Invitation {
    private String id;
    /**
     * A primitive boolean, so it starts false and getIsPending never returns null, while
     * sessionNumber is a boxed Integer that stays null until set.
     */
    private boolean isPending;
    private Integer sessionNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getIsPending() {
        return isPending;
    }

    public void setIsPending(boolean isPending) {
        this.isPending = isPending;
    }

    public Integer getSessionNumber() {
        return sessionNumber;
    }

    public void setSessionNumber(Integer sessionNumber) {
        this.sessionNumber = sessionNumber;
    }
}
