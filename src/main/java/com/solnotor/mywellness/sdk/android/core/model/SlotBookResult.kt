package com.solnotor.mywellness.sdk.android.core.model

/**
 * The answer to a slot booking; passed on without reading its fields.
 */
class SlotBookResult
