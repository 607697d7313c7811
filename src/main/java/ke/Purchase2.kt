package ke

import model.PermissionDuration

/** What a purchase bought: how much of the product, for how long, and until when (expiresOn). */
data class Purchase2(
    var expiresOn: String? = null,
    val quantity: Int = 0,
    val permissionDuration: PermissionDuration? = null
)
