// Plain stand-in for the OneSignal push library (com.onesignal), for runs and tests here.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotificationOpenResult() {
    }
}
