package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * Used by the pay service calls only; no caller in the tree reads its fields.
 */
class Subscription
