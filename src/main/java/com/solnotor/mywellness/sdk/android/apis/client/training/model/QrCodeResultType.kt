package com.solnotor.mywellness.sdk.android.apis.client.training.model

/**
 * Read and written by name. No constant is named by any caller in the tree.
 */
enum class QrCodeResultType
