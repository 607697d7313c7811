package com.solnotor.mywellness.sdk.android.core.service.chain.input;

/**
 * Asks for the facilities of a chain.
 */
public class ChainRequest {
}
