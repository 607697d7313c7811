package com.solnotor.mywellness.sdk.android.core.service.user.input;

/**
 * Asks for the user's profile.
 */
public class GetUserProfileInput {
}
