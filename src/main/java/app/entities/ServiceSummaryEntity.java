package app.entities;

import java.util.Date;

/**
 * A service of a facility as the service cache keeps it; older than {@link #STALE_AFTER_MS} it
 * is fetched again.
 */
public class ServiceSummaryEntity {
    public static final long STALE_AFTER_MS = 15L * 60 * 1000;

    private final String serviceId;
    private final String facilityId;
    private final String name;
    private final Date lastUpdate;

    public ServiceSummaryEntity(String serviceId, String facilityId, String name) {
        this.serviceId = serviceId;
        this.facilityId = facilityId;
        this.name = name;
        this.lastUpdate = new Date();
    }

    /** A copy of [other], with its update time. */
    public ServiceSummaryEntity(ServiceSummaryEntity other) {
        this.serviceId = other.serviceId;
        this.facilityId = other.facilityId;
        this.name = other.name;
        this.lastUpdate = other.lastUpdate;
    }

    public String getId() {
        return serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public String getName() {
        return name;
    }

    public boolean isStale() {
        return System.currentTimeMillis() - lastUpdate.getTime() > STALE_AFTER_MS;
    }
}
