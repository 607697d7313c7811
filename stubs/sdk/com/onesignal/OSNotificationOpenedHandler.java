// Stand-in for the OneSignal push SDK's handler of a tapped notification (see OneSignal.java).
package com.onesignal;

public interface OSNotificationOpenedHandler {
  void notificationOpened(OSNotificationOpenedResult result);
}
