package com.solnotor.mywellness.sdk.android.training.model

/**
 * Builds a tracked activity from a health source; no caller reads its members yet.
 */
class TrackedActivityBuilder
