package equipment

/**
 * A piece of the facility's equipment as the scan screens list it. The equipment connection
 * screen finds a scanned machine by its attribute id ([atId]) and shows its attribute text
 * ([atXt]) as its name; the list carries no picture.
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
) {
    val attrId: Int? get() = atId.toIntOrNull()
    val equipmentId: String get() = id
    val name: String get() = atXt
    val image: String? get() = null
}
