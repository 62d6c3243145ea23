// Plain stand-in for the OneSignal push library (com.onesignal), for runs and tests here.
package com.onesignal;

public class OSSubscriptionState {
    private final String userId;

    OSSubscriptionState(String userId) {
        this.userId = userId;
    }

    /** The player id made at init, or null before init. */
    public String getUserId() {
        return userId;
    }
}
