package app.entities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * A staff member giving a service at a facility, as the service cache keeps it, with the slots
 * of the days asked for (by partition date, yyyyMMdd). One staff member of one service of one
 * facility is one entity.
 */
public class ServiceEntity {

    /** A slot of a day: its start, length in minutes, and whether a place is still free. */
    public static class Slot {
        public final int partitionDate;
        public final int hour;
        public final int minutes;
        public final int duration;
        public final boolean available;

        public Slot(int partitionDate, int hour, int minutes, int duration, boolean available) {
            this.partitionDate = partitionDate;
            this.hour = hour;
            this.minutes = minutes;
            this.duration = duration;
            this.available = available;
        }
    }

    private final String facilityId;
    private final String serviceId;
    private final String staffId;
    private final String name;
    private final Date lastUpdate = new Date();
    private Map<Integer, List<Slot>> slots = new HashMap<>();

    public ServiceEntity(String facilityId, String serviceId, String staffId, String name) {
        this.facilityId = facilityId;
        this.serviceId = serviceId;
        this.staffId = staffId;
        this.name = name;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getName() {
        return name;
    }

    public Map<Integer, List<Slot>> getSlots() {
        return slots;
    }

    public void setSlots(Map<Integer, List<Slot>> slots) {
        this.slots = slots;
    }

    /** The slots of the day [partitionDate]. */
    public void putSlots(int partitionDate, List<Slot> daySlots) {
        slots.put(partitionDate, new ArrayList<>(daySlots));
    }

    public void setAvailability(int partitionDate, List<Slot> daySlots) {
        putSlots(partitionDate, daySlots);
    }

    /** Whether a slot of the day of [date] is still free. */
    public boolean isAvailable(Date date) {
        int day = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(date));
        List<Slot> daySlots = slots.get(day);
        if (daySlots == null) return false;
        for (Slot slot : daySlots) {
            if (slot.available) return true;
        }
        return false;
    }

    public boolean isStale() {
        return System.currentTimeMillis() - lastUpdate.getTime() > ServiceSummaryEntity.STALE_AFTER_MS;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceEntity)) return false;
        ServiceEntity other = (ServiceEntity) o;
        return Objects.equals(facilityId, other.facilityId) && Objects.equals(serviceId, other.serviceId)
                && Objects.equals(staffId, other.staffId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(facilityId, serviceId, staffId);
    }
}
