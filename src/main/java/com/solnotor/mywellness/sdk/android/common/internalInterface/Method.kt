package com.solnotor.mywellness.sdk.android.common.internalInterface

/** The HTTP method a core service operation is sent with. */
enum class Method {
    GET,
    POST,
    PUT,
    DELETE
}
