// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal, not served by Maven Central): the
// static calls the app makes at start. It holds what it is given and delivers no pushes; a test may
// call openNotification to play a tap on a notification.
package com.onesignal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {

  private static boolean requiresUserPrivacyConsent;
  private static boolean locationShared = true;
  private static Context appContext;
  private static String appId;
  private static OSNotificationOpenedHandler notificationOpenedHandler;
  private static final Map<String, String> tags = new HashMap<>();

  public static void setRequiresUserPrivacyConsent(boolean required) {
    requiresUserPrivacyConsent = required;
  }

  public static boolean requiresUserPrivacyConsent() {
    return requiresUserPrivacyConsent;
  }

  public static void initWithContext(Context context) {
    appContext = context.getApplicationContext();
  }

  public static void setAppId(String newAppId) {
    appId = newAppId;
  }

  public static String getAppId() {
    return appId;
  }

  public static void setLocationShared(boolean enable) {
    locationShared = enable;
  }

  public static boolean isLocationShared() {
    return locationShared;
  }

  public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
    notificationOpenedHandler = handler;
  }

  public static void sendTag(String key, String value) {
    synchronized (tags) {
      tags.put(key, value);
    }
  }

  public static void deleteTag(String key) {
    synchronized (tags) {
      tags.remove(key);
    }
  }

  /** The app's handler of a push received in the background (manifest meta-data NotificationServiceExtension). */
  public interface OSRemoteNotificationReceivedHandler {
    void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
  }

  /**
   * Plays a received push as the SDK would: the class the manifest names under
   * com.onesignal.NotificationServiceExtension gets the event; without one, it completes showing
   * the notification as it came.
   */
  public static OSNotificationReceivedEvent receiveNotification(Context context, OSNotification notification) throws Exception {
    OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
    ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    String extension = info.metaData == null ? null : info.metaData.getString("com.onesignal.NotificationServiceExtension");
    if (extension == null) {
      event.complete(notification);
    } else {
      ((OSRemoteNotificationReceivedHandler) Class.forName(extension).getDeclaredConstructor().newInstance())
          .remoteNotificationReceived(context, event);
    }
    return event;
  }

  /** Plays a tap on a notification: the handler set by the app gets it, as the SDK would do. */
  public static void openNotification(OSNotificationOpenedResult result) {
    if (notificationOpenedHandler != null) notificationOpenedHandler.notificationOpened(result);
  }
}
