package com.solnotor.mywellness.sdk.android.challenges.model

/**
 * One challenge of the user's challenge list; the repository passes it on without reading its fields.
 */
class ChallengeSummary
