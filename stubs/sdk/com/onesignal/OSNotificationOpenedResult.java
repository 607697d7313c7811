// Stand-in for the OneSignal push SDK's tapped-notification result (see OneSignal.java).
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenedResult {

  private final JSONObject additionalData;

  public OSNotificationOpenedResult(JSONObject additionalData) {
    this.additionalData = additionalData;
  }

  public JSONObject getAdditionalData() {
    return additionalData;
  }
}
