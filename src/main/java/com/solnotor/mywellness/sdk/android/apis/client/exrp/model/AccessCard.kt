package com.solnotor.mywellness.sdk.android.apis.client.exrp.model

/**
 * The access card the exrp service finds for a barcode; no caller in the tree reads its fields.
 */
class AccessCard
