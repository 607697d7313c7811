// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal, not served by Maven Central): the
// static calls the app makes at start. It holds what it is given and delivers no pushes; a test may
// call openNotification to play a tap on a notification.
package com.onesignal;

import android.content.Context;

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

  /** Plays a tap on a notification: the handler set by the app gets it, as the SDK would do. */
  public static void openNotification(OSNotificationOpenedResult result) {
    if (notificationOpenedHandler != null) notificationOpenedHandler.notificationOpened(result);
  }
}
