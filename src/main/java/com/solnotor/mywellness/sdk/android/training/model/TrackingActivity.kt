package com.solnotor.mywellness.sdk.android.training.model

/**
 * A tracked activity; passed on without reading its fields.
 */
class TrackingActivity
