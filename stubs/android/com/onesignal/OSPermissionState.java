// Plain stand-in for the OneSignal push library (com.onesignal), for runs and tests here.
package com.onesignal;

public class OSPermissionState {
    private final boolean enabled;

    OSPermissionState(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the app's notifications are enabled on this device. */
    public boolean getEnabled() {
        return enabled;
    }
}
