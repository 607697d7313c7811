package equipment

/**
 * A piece of the facility's equipment as the scan screen lists it.
 */
data class EquipmentSummary(
    val id: String,
    val htsId: Int,
    val facilityId: Int,
    val sizeChartId: String,
    val equipmentUsageType: String,
    val equipmentKey: String,
    val atId: String,
    val atXt: String,
    val isSelectable: Boolean,
    val isAvailable: Boolean,
    val isAllowedOnPersonalDevice: Boolean,
)
