package com.solnotor.mywellness.sdk.android.core.model

/**
 * The details of a facility; passed on without reading its fields.
 */
class FacilityDetails
