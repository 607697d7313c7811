package training

import measures.PhysicalPropertyDetail
import java.util.Date

/** A performed training activity as the app keeps it (mapped by toTrainingActivity). */
data class TrainingActivity(
    val id: String,
    val duration: Int?,
    val name: String?,
    val distance: Double?,
    val points: Int?,
    val description: String?,
    val isPublished: Boolean?,
    val performedOn: Date?,
    val metadata: Map<String, String>,
    val isFavorite: Boolean?,
    val trackerId: String?,
    val trackerName: String?,
    val externalId: String?,
    val properties: List<PhysicalPropertyDetail>,
    val tags: List<String>,
    val source: String?,
    val stats: Map<String, String>?,
    val heartRateSamples: List<HeartRateSample>,
    val extraList: List<String>,
    val ratings: List<Int>,
    val imageUrl: String?,
    val trackingType: String?,
    val category: String?,
    val distanceType: String?,
    val thumbnailUrl: String?,
    val pictureUrl: String,
    val videoUrl: String?,
    val createdAt: Date?,
    val rank: Int?,
    val sequence: Int?,
    val score: Double?,
    val isCompleted: Boolean?
)
