package notifications;

/** The stored count of unread notifications, kept under the name "default_counter". */
public class NotificationCounter {

    private final String name = "default_counter";
    private int count;

    public String getName() { return name; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }
}
