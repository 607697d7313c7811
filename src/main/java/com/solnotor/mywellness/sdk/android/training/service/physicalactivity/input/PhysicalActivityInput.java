package com.solnotor.mywellness.sdk.android.training.service.physicalactivity.input;

/**
 * Asks for a physical activity.
 */
public class PhysicalActivityInput {
}
