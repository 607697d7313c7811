/*
 * Carries an optional map of extra string data that stays null until set; the setter keeps the
 * given map reference.
 */
package com.solnotor.mywellness.sdk.android.training.service.performedphysicalactivity.input;

/**
 * Deletes a performed activity.
 */
public class DeletePerformedActivityInput {
    private java.util.Map<String, String> extData;

    public java.util.Map<String, String> getExtData() {
        return extData;
    }

    public void setExtData(java.util.Map<String, String> extData) {
        this.extData = extData;
    }
}
