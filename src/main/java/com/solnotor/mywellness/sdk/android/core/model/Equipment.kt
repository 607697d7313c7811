package com.solnotor.mywellness.sdk.android.core.model

/**
 * A piece of equipment found by a scan; passed on without reading its fields.
 */
class Equipment
