package com.solnotor.mywellness.sdk.android.core.service.staff.input;

/**
 * Asks for a staff member.
 */
public class StaffInput {
}
