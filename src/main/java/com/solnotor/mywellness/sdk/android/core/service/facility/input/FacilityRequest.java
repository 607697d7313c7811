package com.solnotor.mywellness.sdk.android.core.service.facility.input;

/**
 * Asks for the facility's settings.
 */
public class FacilityRequest {
}
