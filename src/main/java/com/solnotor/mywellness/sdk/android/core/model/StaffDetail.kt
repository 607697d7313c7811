package com.solnotor.mywellness.sdk.android.core.model

/**
 * The details of a staff member; passed on without reading its fields.
 */
class StaffDetail
