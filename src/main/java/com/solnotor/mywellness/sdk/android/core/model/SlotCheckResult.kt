package com.solnotor.mywellness.sdk.android.core.model

/**
 * The answer to a slot check; passed on without reading its fields.
 */
class SlotCheckResult
