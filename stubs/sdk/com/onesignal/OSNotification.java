// Stand-in for the OneSignal push SDK's received notification (see OneSignal.java): its title, body
// and the payload's additional data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {

  private final String title;
  private final String body;
  private final JSONObject additionalData;

  public OSNotification(String title, String body, JSONObject additionalData) {
    this.title = title;
    this.body = body;
    this.additionalData = additionalData;
  }

  public String getTitle() {
    return title;
  }

  public String getBody() {
    return body;
  }

  public JSONObject getAdditionalData() {
    return additionalData;
  }
}
