/*
 * Holds the state of the activity list. It loads pages of activities from TrainingRepository,
 * merges each page into per-category sections, and exposes a filtered view of them. Repository
 * results flow through buildSections into sections, which keeps earlier items so pages accumulate.
 * visibleSections recombines sections with the search text and the selected category through
 * filterSections. loadMore requests the next page of one category, using the count already held as
 * the offset. toggleCategory switches between the overview, where each section shows at most four
 * items, and a single expanded category.
 */
package com.solnotor.mywellness.v2.features.user.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import api.TrainingProgramApi
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import com.solnotor.mywellness.sdk.android.training.model.ActivityPage
import com.solnotor.mywellness.sdk.android.training.model.ActivitySearchResult
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import analytics.AnalyticsTracker.SELECTED_FACILITY_ID
import ui.extensions2.ActivityTypeMapper
import livedata.combineSources
import livedata.mapSource
import app.training.TrainingRepository

class ActivitiesViewModel(application: Application) : AndroidViewModel(application) {

    private val activitiesRepository: TrainingRepository

    private val filterText = MutableLiveData<String>()
    private val selectedCategory = MutableLiveData<ActivityCategoryTypes>()
    private val isRefreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = isRefreshing

    /**
     * Holds every item loaded so far, grouped by category, before any text or category filter is
     * applied.
     */
    private val sections = MediatorLiveData<List<Section>>()
    // Section that will be shown based on filter text and selected category
    val visibleSections: LiveData<List<Section>> = combineSources(
        sections,
        filterText,
        selectedCategory,
        condition = SectionsNotEmptyCheck
    ) { sections, filterText, category ->
        sections?.filterSections(filterText, category) ?: emptyList()
    }

    private val pagedItems = MediatorLiveData<ActivitySearchResult>()
    private val pagedItemsResult: LiveData<ActivitySearchResult> = pagedItems

    init {
        val storage = TrainingProgramStorage(application)
        val api = TrainingProgramApi(application, SdkVersionConfig)
        activitiesRepository = TrainingRepository(storage, api)

        // Each page the repository publishes is merged into the current sections. The selected
        // category decides which section's continuePaging is recomputed from that page. The
        // refresh flag is handed to mapSource alongside.
        sections.mapSource(activitiesRepository.getSearchResults(), refreshing as MutableLiveData<Boolean>) { activities ->
            activities.buildSections(sections.value, selectedCategory.value)
        }

        // The first load uses offset 0, asks for 20 items and sets no category.
        activitiesRepository.searchActivitiesFiltered(SELECTED_FACILITY_ID, 0, 20)
    }

    private fun List<Section>.filterSections(
        filterText: String?,
        currentCategory: ActivityCategoryTypes?
    ): List<Section> {
        return mapNotNull { section ->
            section.filterSection(filterText, currentCategory)
        }
    }

    private fun ActivityPage.buildSections(
        previousSections: List<Section>?,
        currentCategory: ActivityCategoryTypes?
    ): List<Section> {
        val itemsByCategory = items.groupBy { it.category }
        // Index 0 stands for the uncategorized section and 1..size map to categoryOrder. With two
        // categories, indices 0, 1 and 2 give null, Sport and Class in that display order.
        // Categories not in categoryOrder get no section.
        return (0..categoryOrder.size).mapNotNull { categoryIndex ->
            val sectionCategory = if (categoryIndex > 0) categoryOrder[categoryIndex - 1] else null
            val currentSection = previousSections?.find { it.category == sectionCategory }
            // Uncategorized items come from the page's own uncategorized list, not from the
            // grouping above.
            val newItems = if (sectionCategory == null) uncategorized ?: emptyList() else itemsByCategory[sectionCategory]
                .orEmpty()
            val oldItems = currentSection?.items.orEmpty()
            // Old items come first and duplicates by physicalActivityId are dropped, so a page
            // that overlaps earlier ones does not repeat entries.
            val allItems = (oldItems + newItems).distinctBy { it.physicalActivityId }
            val continuePaging = when {
                // For the section being paged, a page of 20 or more new items means more may
                // follow. For example, 20 new items keeps paging on, while 7 turns it off. Other
                // sections keep their earlier flag, and sections seen for the first time start out
                // pageable.
                currentCategory == sectionCategory -> newItems.size >= 20
                currentSection != null -> currentSection.continuePaging
                else -> true
            }

            // Sections with no items are left out, so no empty headers are built.
            if (allItems.isEmpty()) {
                null
            } else {
                Section(
                    category = sectionCategory,
                    items = allItems,
                    seeMoreState = SeeMoreState.NO,
                    continuePaging = continuePaging
                )
            }
        }
    }

    fun loadMore(sectionCategory: ActivityCategoryTypes?) {
        // This does nothing for a category without a section yet, for the uncategorized section,
        // for a section whose continuePaging is false, or when the category has no tracking type.
        // The offset is the number of items already held, so a section with 24 items asks for 20
        // items starting at 24.
        sections.value?.firstOrNull { it.category == sectionCategory }?.let { section ->
            if (section.continuePaging && sectionCategory != null) {
                ActivityTypeMapper.toTrackingType(sectionCategory)?.let { type ->
                    activitiesRepository.searchActivitiesByType(SELECTED_FACILITY_ID, section.items.size, 20, type)
                }
            }
        }
    }


    fun onQueryTextChange(text: String): Boolean {
        // Filtering by typed text is local and only narrows sections already loaded.
        filterText.value = text
        return text.isNotEmpty()
    }

    fun onQuerySubmit(text: String): Boolean {
        // Unlike typing, a submit queries the repository. Its results are merged into sections by
        // the same path as other pages.
        activitiesRepository.searchActivities(SELECTED_FACILITY_ID, 20, text)
        return text.isNotEmpty()
    }

    /**
     * @return false if [sectionCategory] was already selected and the selection has been cleared,
     * true if the selection changed to [sectionCategory]
     */
    fun toggleCategory(sectionCategory: ActivityCategoryTypes? = null): Boolean {
        // Passing null while nothing is selected also takes this branch and returns false.
        return if (selectedCategory.value == sectionCategory) {
            selectedCategory.value = null
            false
        } else {
            selectedCategory.value = sectionCategory
            true
        }
    }

    /**
     * Holds one displayed group; a null category means the uncategorized group.
     */
    class Section(
        val category: ActivityCategoryTypes? = null,
        val items: List<PhysicalActivity> = emptyList(),
        val seeMoreState: SeeMoreState = SeeMoreState.NO,
        val continuePaging: Boolean = true
    ) {

        private fun filterItems(filterText: String?): List<PhysicalActivity> {
            // A null filter keeps every item. Matching is a case-insensitive substring test on the
            // name, so an empty string also keeps every item.
            return items.filter {
                filterText?.let { text ->
                    it.name.contains(text, ignoreCase = true)
                } ?: true
            }
        }

        /**
         * @param currentCategory null it means the section will be show with max 4 items and without the other ones
         *
         * @return null if there are no items under the section
         */
        fun filterSection(filterText: String?, currentCategory: ActivityCategoryTypes?): Section? {
            // When a category is expanded, only the matching categorized section survives, with
            // all its filtered items and the LESS state. Every other section, including the
            // uncategorized one, gets an empty list and so returns null.
            if (currentCategory != null) {
                val showCompleteList = category != null && currentCategory == category

                // if we are seeing a sections filter only the items of the same category,
                // otherwise there are no more items to see
                val items = if (showCompleteList) {
                    filterItems(filterText)
                } else {
                    emptyList()
                }
                val seeMoreState = if (showCompleteList) {
                    SeeMoreState.LESS
                } else {
                    SeeMoreState.MORE
                }
                return if (items.isNotEmpty()) {
                    Section(category, items, seeMoreState, continuePaging)
                } else {
                    null
                }
            }

            // currentCategory = null it means all sections should be shown with a maximum of 4 items
            val items = filterItems(filterText).take(4)
            // In the overview, 10 matching items show as the first 4. Categorized sections offer
            // MORE so they can be expanded, while the uncategorized one has no expanded view and
            // gets NO.
            val seeMoreState = if (category != null) {
                SeeMoreState.MORE
            } else {
                SeeMoreState.NO
            }
            return if (items.isNotEmpty()) {
                Section(category, items, seeMoreState, continuePaging)
            } else {
                null
            }
        }

        /**
         * All four fields are compared, so two sections built from the same data count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Section) return false

            if (category != other.category) return false
            if (items != other.items) return false
            if (seeMoreState != other.seeMoreState) return false
            if (continuePaging != other.continuePaging) return false

            return true
        }

        /**
         * The hash combines the same fields that equals compares, so equal sections have equal
         * hashes.
         */
        override fun hashCode(): Int {
            var result = category?.hashCode() ?: 0
            result = 31 * result + items.hashCode()
            result = 31 * result + seeMoreState.hashCode()
            result = 31 * result + if (continuePaging) 1 else 0
            return result
        }

        override fun toString(): String {
            return "AddActivitySection(category=$category, list=$items, shouldSeeMore=$seeMoreState, continuePaging=$continuePaging)"
        }
    }

    enum class SeeMoreState { MORE, LESS, NO }

    companion object {
        /**
         * This sets the display order of the categorized sections, which follow the uncategorized
         * one.
         */
        private val categoryOrder = listOf(ActivityCategoryTypes.Sport, ActivityCategoryTypes.Class)
    }

}
