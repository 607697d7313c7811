package equipment

import java.util.concurrent.TimeUnit

/**
 * The facility's equipment tags as the NFC handshake hands them to the equipment: each tag with
 * the equipment codes it groups, and all equipment codes. Kept on the device until [isExpired].
 */
class EquipmentData(
    val tags: Map<String, List<Int>>,
    val codes: List<Int>,
    val storedAt: Long = System.currentTimeMillis(),
) {
    /** True once a day has passed since the data was fetched. */
    fun isExpired(): Boolean = System.currentTimeMillis() - storedAt > TimeUnit.DAYS.toMillis(1)
}
