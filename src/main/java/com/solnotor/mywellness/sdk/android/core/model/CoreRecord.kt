package com.solnotor.mywellness.sdk.android.core.model

/**
 * A personal record; passed on without reading its fields.
 */
class CoreRecord
