package com.solnotor.mywellness.sdk.android.core.model

/**
 * The answer to a slot cancellation; passed on without reading its fields.
 */
class SlotUnbookResult
