package com.solnotor.mywellness.sdk.android.apis.client.exrp.model

/**
 * The access card the exrp service finds for a barcode: the member holding it, signed in (user id
 * and session token), with the e-mail and names the membership card sign-in hands back.
 */
class AccessCard(
    val userId: String? = null,
    val token: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null
)
