package tracking

import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import com.squareup.moshi.Json
import java.util.Date

/** One logged result (a class, an exercise ...) as its result screen shows and shares it. */
data class ExerciseResult(
    @Json(name = "trackingId") val trackingId: String? = null,
    @Json(name = "name") val name: String = "",
    @Json(name = "title") val title: String? = null,
    @Json(name = "urlImage") val urlImage: String? = null,
    @Json(name = "activityType") val activityType: ActivityCategoryTypes? = null,
    @Json(name = "startDateLocal") val startDateLocal: Date? = null,
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "details") val details: Map<String, String>? = null,
    @Json(name = "physicalProperties") val physicalProperties: List<ResultProperty> = emptyList()
)
