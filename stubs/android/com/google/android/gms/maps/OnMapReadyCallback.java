// Plain stand-in for the Google Maps SDK (com.google.android.gms.maps), for runs and tests here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
