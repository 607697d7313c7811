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

    /**
     * Missing text fields become "", so only level and position stay null; this constructor never
     * sets them.
     */
    constructor(category: EquipmentCategories.Data.Equipment) : this() {
        this.name = category.c() ?: ""
        this.code = category.e() ?: ""
        this.group = category.f() ?: ""
        this.description = category.a() ?: ""
        // The image comes from the first image of the first entry; an empty list or null at either
        // step gives "".
        this.imageUrl = category.d().firstOrNull()?.c()?.firstOrNull()?.a() ?: ""

        for (level in category.b()) {
            levels.add(level)
        }

        for (tag in category.g()) {
            tags.add(tag)
        }
    }
}
