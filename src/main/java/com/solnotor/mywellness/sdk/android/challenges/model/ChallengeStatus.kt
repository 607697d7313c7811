package com.solnotor.mywellness.sdk.android.challenges.model

/**
 * The status of a challenge as the notifications hand it on; no caller reads its fields.
 */
class ChallengeStatus
