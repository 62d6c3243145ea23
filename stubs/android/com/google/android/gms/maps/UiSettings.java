// Plain stand-in for the Google Maps SDK (com.google.android.gms.maps), for runs and tests here.
package com.google.android.gms.maps;

/** Takes the UI flags the app sets; nothing here draws a map, so they change nothing. */
public final class UiSettings {

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
