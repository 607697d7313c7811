package com.solnotor.mywellness.sdk.android.core.model

/**
 * An account linked to the user; passed on without reading its fields.
 */
class LinkedAccount
