package ui.extensions2

import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import com.solnotor.mywellness.sdk.android.training.model.NewTrackingActivityTypes

/**
 * The activity search's filter type for a catalogue category.
 */
object ActivityTypeMapper {

    /** Null for a category the search can't filter by. */
    fun toTrackingType(category: ActivityCategoryTypes): NewTrackingActivityTypes? = when (category) {
        ActivityCategoryTypes.Class -> NewTrackingActivityTypes.Class
        ActivityCategoryTypes.Sport -> NewTrackingActivityTypes.Sport
        ActivityCategoryTypes._Undefined -> null
    }
}
