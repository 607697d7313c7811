package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * The kind of entity a permission check is made for.
 */
enum class EntityType {
    Class
}
