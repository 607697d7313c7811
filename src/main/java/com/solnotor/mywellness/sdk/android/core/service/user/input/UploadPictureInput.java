/*
 * Holds the picture as one String; setPicture returns this, so it can be chained on creation.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

/**
 * Uploads the user's picture.
 */
public class UploadPictureInput {
    private String picture;

    public String getPicture() {
        return picture;
    }

    public UploadPictureInput setPicture(String picture) {
        this.picture = picture;
        return this;
    }
}
