package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

/**
 * No key of it is read by the app; Moshi reads it through whatever adapter its instance gives.
 */
class AnaliticsSampleDataDescriptor
