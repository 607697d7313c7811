package com.solnotor.mywellness.sdk.android.apis.client.iot.model.event

/**
 * The answer to a publish call; no caller in the tree reads its fields.
 */
class PublishEventsResponse
