package com.solnotor.mywellness.sdk.android.training.model

/**
 * One participant of a training as the list row shows it; the binding passes the list on.
 */
class TrainingParticipant
