package com.solnotor.mywellness.sdk.android.core.model

/**
 * The Facebook account data handed to the user service; no caller sets its fields yet.
 */
class FacebookUserData
