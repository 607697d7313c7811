package com.solnotor.mywellness.sdk.android.apis.client.meet.model

/**
 * Used by the meet service calls only; no caller in the tree reads or sets its fields.
 */
class MediaRegion
