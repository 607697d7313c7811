package com.solnotor.mywellness.sdk.android.core.model

/**
 * The details of an item; passed on without reading its fields.
 */
class ItemDetails
