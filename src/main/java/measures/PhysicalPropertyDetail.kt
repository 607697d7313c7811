package measures

/** One property of an activity or logbook item, with its target (mapped by toPhysicalPropertyDetail). */
data class PhysicalPropertyDetail(
    val name: String,
    val targetValue: Double,
    val type: String,
    val description: String,
    val value: Double,
    val unit: String,
    val notes: String
)
