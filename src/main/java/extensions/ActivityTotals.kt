package extensions

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity

/** The values of the [type] properties of [activities], added up (truncated to whole units). */
fun sum(activities: List<Activity>, type: PhysicalPropertyTypes): Int =
    activities.sumOf { activity -> activity.properties.filter { it.type == type.name }.sumOf { it.value } }.toInt()
