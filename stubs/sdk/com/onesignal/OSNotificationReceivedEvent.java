// Stand-in for the OneSignal push SDK's received-notification event (see OneSignal.java): the
// extension hands back the notification the SDK is to show, or null to show none.
package com.onesignal;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OSNotificationReceivedEvent {

  private final OSNotification notification;
  private final CountDownLatch completed = new CountDownLatch(1);
  private volatile OSNotification displayed;

  public OSNotificationReceivedEvent(OSNotification notification) {
    this.notification = notification;
  }

  public OSNotification getNotification() {
    return notification;
  }

  public void complete(OSNotification notification) {
    displayed = notification;
    completed.countDown();
  }

  /** Waits until the extension completed the event; true when it did in time. */
  public boolean awaitComplete(long millis) throws InterruptedException {
    return completed.await(millis, TimeUnit.MILLISECONDS);
  }

  /** The notification the SDK would show after complete (null: none). */
  public OSNotification getDisplayed() {
    return displayed;
  }
}
