package com.solnotor.mywellness.sdk.android.core.model

/**
 * The Google+ account data handed to the user service; no caller sets its fields yet.
 */
class GooglePlusUserData
