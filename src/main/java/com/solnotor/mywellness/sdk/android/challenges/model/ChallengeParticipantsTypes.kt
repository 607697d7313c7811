/*
 * Whether a challenge has individual or team participants, read by name, with _Undefined first.
 */
package com.solnotor.mywellness.sdk.android.challenges.model

enum class ChallengeParticipantsTypes {
    _Undefined,
    Individual,
    Team
}
