package notifications;

import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification;

/**
 * A notification as the app keeps it locally: the server's notification with the flags of the
 * changes made on this device (read, deleted) and whether they have reached the server (synced).
 */
public class NotificationItem {

    private String id;
    private long sortKey;
    private boolean read;
    private boolean deleted;
    private boolean synced;
    private String title;
    private String message;
    private String topic;
    private String data;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }

    public String getMessage() { return message; }

    /** The push topic the notification stands for (what it refers to). */
    public String getTopic() { return topic; }

    /** The notification's data (JSON) that the open paths read. */
    public String getData() { return data; }

    /** The order of the stored list (the order the server sent). */
    public long getSortKey() { return sortKey; }

    public boolean isRead() { return read; }

    public void setRead(boolean read) { this.read = read; }

    public boolean isDeleted() { return deleted; }

    public void setDeleted(boolean deleted) { this.deleted = deleted; }

    public boolean isSynced() { return synced; }

    public void setSynced(boolean synced) { this.synced = synced; }

    private static long nextSortKey = 0;

    /** The local copy of a server notification; [synced] tells whether it matches the server. */
    public static NotificationItem toLocalObject(Notification notification, boolean synced) {
        NotificationItem item = new NotificationItem();
        item.id = notification.getId();
        item.title = notification.getTitle();
        item.message = notification.getMessage();
        item.topic = notification.getTopic();
        item.data = notification.getData();
        item.synced = synced;
        synchronized (NotificationItem.class) {
            item.sortKey = nextSortKey++;
        }
        return item;
    }
}
