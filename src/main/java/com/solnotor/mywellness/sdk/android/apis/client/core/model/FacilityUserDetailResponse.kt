package com.solnotor.mywellness.sdk.android.apis.client.core.model

/**
 * Used by the enduser service calls only; no caller in the tree reads or sets its fields.
 */
class FacilityUserDetailResponse
