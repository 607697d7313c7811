package app.mapper

import app.entities.ServiceEntity
import com.solnotor.mywellness.sdk.android.core.model.StaffAssignment

/** The service's slots of the day [partitionDate] (yyyyMMdd) as the service cache keeps them. */
object SlotMapper {
    fun toSlots(assignments: List<StaffAssignment>, partitionDate: Int): List<ServiceEntity.Slot> = assignments.map {
        ServiceEntity.Slot(partitionDate, it.hour ?: 0, it.minutes ?: 0, it.duration ?: 0, it.available == true)
    }
}
