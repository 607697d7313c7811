package com.solnotor.mywellness.sdk.android.core.service.staff.input;

/**
 * Asks for the details of a staff member.
 */
public class StaffRequest {
}
