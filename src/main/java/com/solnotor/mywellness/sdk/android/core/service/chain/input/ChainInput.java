package com.solnotor.mywellness.sdk.android.core.service.chain.input;

/**
 * Asks for a chain.
 */
public class ChainInput {
}
