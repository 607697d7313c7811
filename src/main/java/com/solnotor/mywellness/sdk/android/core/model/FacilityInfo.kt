package com.solnotor.mywellness.sdk.android.core.model

/**
 * The facility information answer; [chainId] is the chain the facility belongs to, when it has one.
 */
class FacilityInfo(val chainId: String? = null)
