package notifications;

/** A named count of unread notifications (the server's count is kept as "default_counter"). */
public class NotificationCounter {

    private String name = "default_counter";
    private int count;

    public String getName() { return name; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }
}
