package com.solnotor.mywellness.sdk.android.core.model

/**
 * The item-details answer; passed on without reading its fields.
 */
class ItemDetailsResult
