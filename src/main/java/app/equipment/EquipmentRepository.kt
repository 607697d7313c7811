/*
 * Abstract base for cached equipment categories, where subclasses supply the load, update, store,
 * fetch and save steps. syncEquipment chains them in a fixed order: fetched categories are stored
 * with level and position zeroed, then the given API equipment list is converted and saved.
 */
package app.equipment

import app.equipment2.EquipmentCategory
import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories

abstract class EquipmentRepository {
    abstract suspend fun loadCachedEquipment(): List<EquipmentCategory>

    abstract suspend fun updateEquipment(equipment: EquipmentCategory)

    abstract suspend fun storeEquipment(data: List<EquipmentCategory>)

    /**
     * Storing the fetched data always comes before saving the converted input, whatever the
     * subclasses do in each step.
     */
    open suspend fun syncEquipment(equipmentCategories: List<EquipmentCategories.Data.Equipment>?) {
        val data = fetchEquipment()
        // reset level and position of every fetched item before storing it
        data.forEach {
            it.level = 0
            it.position = 0
        }
        storeEquipment(data)
        // A null input list still triggers a save, with an empty list.
        saveEquipment(equipmentCategories?.map { EquipmentCategory(it) } ?: ArrayList())
    }

    abstract suspend fun fetchEquipment(): List<EquipmentCategory>

    abstract suspend fun saveEquipment(equipment: List<EquipmentCategory>)
}
