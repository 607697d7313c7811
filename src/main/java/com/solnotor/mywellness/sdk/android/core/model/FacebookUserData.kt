package com.solnotor.mywellness.sdk.android.core.model

/**
 * The social account data handed to the user service at sign-in.
 */
class FacebookUserData {
    var id: String? = null
    var accessToken: String? = null
}
