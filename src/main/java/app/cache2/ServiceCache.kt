/*
 * Keeps one process-wide in-memory cache of service summaries, keyed by service id in insertion
 * order, and a flat list of staff entries looked up by facility id and service id. Reads and
 * writes go through methods marked @Synchronized on the object, except getService. When staff
 * entries are replaced, their slots are carried over from the cached entry with the same staff id,
 * so a refresh of staff details keeps loaded slots. updateStaffAssignments then rebuilds slots for
 * one index on the cached staff.
 */
package app.cache2

import app.mapper.SlotMapper
import app.entities.ServiceEntity
import app.entities.ServiceSummaryEntity
import com.solnotor.mywellness.sdk.android.core.model.StaffAssignment
import java.util.Date

object ServiceCache {

    private val services = LinkedHashMap<String, ServiceSummaryEntity>()
    private val staffList = ArrayList<ServiceEntity>()

    @Synchronized
    fun putService(service: ServiceSummaryEntity) {
        // A later service with the same id replaces the earlier value but keeps its original
        // position in iteration order.
        services[service.getServiceId()] = service
    }

    @Synchronized
    fun clear() {
        services.clear()
        staffList.clear()
    }

    @Synchronized
    fun putServices(serviceList: List<ServiceSummaryEntity>) {
        for (service in serviceList) {
            services[service.getServiceId()] = service
        }
    }

    fun getService(serviceId: String): ServiceSummaryEntity? {
        return services[serviceId]
    }

    /**
     * Not synchronized itself; it is called only from updateServiceStaff, which already holds the
     * lock.
     */
    private fun clearStaffFor(facilityId: String, serviceId: String) {
        staffList.removeAll { staff ->
            staff.getFacilityId() == facilityId && staff.getServiceId() == serviceId
        }
    }

    @Synchronized
    fun addStaff(serviceStaff: List<ServiceEntity>) {
        for (staff in serviceStaff) {
            // Duplicates are judged by ServiceEntity equality, so an equal entry already cached is
            // kept and the new one is skipped.
            if (!staffList.contains(staff)) {
                staffList.add(staff)
            }
        }
    }

    @Synchronized
    private fun removeStaff(facilityId: String, serviceId: String, staffId: String) {
        staffList.removeAll { staff ->
            staff.getFacilityId() == facilityId
                    && staff.getServiceId() == serviceId
                    && staff.getStaffId() == staffId
        }
    }

    @Synchronized
    fun getStaff(facilityId: String, serviceId: String): List<ServiceEntity> {
        return staffList.filter { staffEntity ->
            staffEntity.getFacilityId() == facilityId && staffEntity.getServiceId() == serviceId
        }
    }

    @Synchronized
    fun findStaff(facilityId: String, serviceId: String, staffId: String): ServiceEntity? {
        return staffList.firstOrNull { staffEntity ->
            staffEntity.getFacilityId() == facilityId
                    && staffEntity.getServiceId() == serviceId
                    && staffEntity.getStaffId() == staffId
        }
    }

    @Synchronized
    fun getStaffForDate(facilityId: String, serviceId: String, date: Date): List<ServiceEntity> {
        return getStaff(facilityId, serviceId).filter { it.isAvailable(date) }
    }

    @Synchronized
    fun getServices(facilityId: String, serviceFilterIds: Array<String>): List<ServiceSummaryEntity> {
        // Only ids listed in serviceFilterIds are kept, so an empty array yields an empty list.
        return services.values.filter {
            it.getFacilityId() == facilityId && serviceFilterIds.contains(it.getServiceId())
        }.asSequence().map { ServiceSummaryEntity(it) }.sortedWith(ServiceComparator()).toList()
    }

    /**
     * Update staff for a service
     */
    @Synchronized
    fun updateServiceStaff(facilityId: String, serviceId: String, serviceStaff: List<ServiceEntity>) {
        // Read before clearing so the old slots can still be copied onto the incoming entries.
        val current = getStaff(facilityId, serviceId)
        clearStaffFor(facilityId, serviceId)
        for (s in serviceStaff) {
            // Matching is by staff id only. For example, if A and B were cached and the new list
            // holds A and C, A gets its old slots, C gets none, and B is dropped.
            val cur = current.firstOrNull { s.getStaffId() == it.getStaffId() }
            if (cur != null) {
                s.setSlots(cur.getSlots())
            }
        }

        addStaff(serviceStaff)
    }

    @Synchronized
    fun updateStaff(facilityId: String, serviceId: String, serviceStaff: ServiceEntity) {
        // If no entry exists for this staff id, the new entry is simply added with whatever slots
        // it already has.
        findStaff(facilityId, serviceId, serviceStaff.getStaffId())?.let { cur ->
            removeStaff(facilityId, serviceId, serviceStaff.getStaffId())
            serviceStaff.setSlots(cur.getSlots())
        }
        addStaff(listOf(serviceStaff))
    }

    @Synchronized
    fun updateStaffAssignments(facilityId: String, serviceId: String, item: List<StaffAssignment>, index: Int) {
        val list = getStaff(facilityId, serviceId)
        for (staff in list) {
            val assignments = item.filter {
                it.getStaffIds()?.contains(staff.getStaffId()) == true
            }
            // Staff with no matching assignment still get slots built from an empty list at this
            // index.
            staff.putSlots(index, SlotMapper.toSlots(assignments, index))
        }
        addStaff(list)
    }

    class ServiceComparator : Comparator<ServiceSummaryEntity> {
        override fun compare(o1: ServiceSummaryEntity, o2: ServiceSummaryEntity): Int {
            return compareValues(o1.getName(), o2.getName())
        }
    }
}
