package com.solnotor.mywellness.sdk.android.core.service.application.input;

/**
 * Tells the application service that the app came to the foreground.
 */
public class ForegroundInput {
}
