package notifications;

import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A notification as the device keeps it: the server's notification with the member's local
 * changes (read, deleted) and whether those changes have reached the server (synced).
 */
public class NotificationItem {

    /** Items made later sort after earlier ones, so a list keeps the order the server gave. */
    private static final AtomicLong ORDER = new AtomicLong();

    private final String id;
    private final long sortKey;
    private boolean read;
    private boolean deleted;
    private boolean synced;

    public NotificationItem(String id, boolean synced) {
        this.id = id;
        this.synced = synced;
        this.sortKey = ORDER.incrementAndGet();
    }

    /** The local copy of a notification read from the server. */
    public static NotificationItem toLocalObject(Notification notification, boolean synced) {
        return new NotificationItem(notification.getId(), synced);
    }

    public String getId() { return id; }

    public long getSortKey() { return sortKey; }

    public boolean isRead() { return read; }

    public void setRead(boolean read) { this.read = read; }

    public boolean isDeleted() { return deleted; }

    public void setDeleted(boolean deleted) { this.deleted = deleted; }

    public boolean isSynced() { return synced; }

    public void setSynced(boolean synced) { this.synced = synced; }
}
