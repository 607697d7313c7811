package com.solnotor.mywellness.sdk.android.challenges.model

/**
 * A challenge the user took part in that has ended; passed on without reading its fields.
 */
class UserClosedChallenge
