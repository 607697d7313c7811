package com.solnotor.mywellness.sdk.android.apis.client.core.model

/**
 * A country the enduser service knows; the lead form reads its ISO code.
 */
class CountryInfo(val isoCode: String? = null)
