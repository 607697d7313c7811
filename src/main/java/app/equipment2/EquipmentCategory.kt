/*
 * Holds one equipment category as plain mutable fields. They are filled either by hand through the
 * empty constructor, or from an SDK equipment record through the secondary constructor, which
 * turns null text into empty strings.
 */
package app.equipment2

import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories

open class EquipmentCategory() {
    var name: String = ""
    var code: String = ""
    var group: String = ""
    var description: String = ""
    var imageUrl: String = ""
    var level: Int? = null
    var position: Int? = null
    var levels: MutableList<Int> = mutableListOf()
    var tags: MutableList<String> = mutableListOf()

    constructor(category: EquipmentCategories.Data.Equipment) : this() {
        this.name = category.name ?: ""
        this.code = category.code ?: ""
        this.group = category.group ?: ""
        this.description = category.description ?: ""
        // Uses the first resolution of the first image; with no images or no resolutions the URL
        // is empty.
        this.imageUrl = category.images.firstOrNull()?.resolutions?.firstOrNull()?.fullUrl ?: ""

        for (level in category.levels) {
            levels.add(level)
        }

        for (tag in category.tags) {
            tags.add(tag)
        }
    }
}
