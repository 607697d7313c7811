/*
 * Supplies the condition for visibleSections. It looks only at the sections list, passing it to
 * CollectionUtils.isNotEmpty, and ignores the filter text and category arguments.
 */
package com.solnotor.mywellness.v2.features.user.activity

import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import utils.CollectionUtils

internal object SectionsNotEmptyCheck: Function3<List<ActivitiesViewModel.Section>?, String?, ActivityCategoryTypes?, Boolean> {
    override fun invoke(
        sections: List<ActivitiesViewModel.Section>?,
        filterText: String?,
        category: ActivityCategoryTypes?
    ): Boolean = CollectionUtils.isNotEmpty(sections)
}
