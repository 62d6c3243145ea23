// Plain stand-in for the Google Maps SDK (com.google.android.gms.maps), for runs and tests here.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Keeps the camera and markers it is given and lists them in the fragment's text view. */
public final class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).build();
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private TextView view;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        refresh();
    }

    /**
     * Jumps straight to the new camera, whereas the Google Maps SDK animates the move over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        refresh();
        return marker;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Binds the fragment's view (or null when it goes away); a tap on it is a map click at the camera target. */
    void attach(TextView textView) {
        view = textView;
        if (textView != null) {
            textView.setOnClickListener(v -> {
                if (mapClickListener != null) mapClickListener.onMapClick(camera.target);
            });
            refresh();
        }
    }

    private void refresh() {
        if (view == null) return;
        StringBuilder text = new StringBuilder("Camera: ").append(format(camera.target))
                .append(String.format(Locale.US, " (zoom %.1f)", camera.zoom));
        for (Marker marker : markers) {
            text.append("\nMarker: ").append(format(marker.getPosition()));
            if (marker.getTitle() != null && !marker.getTitle().isEmpty()) text.append(" - ").append(marker.getTitle());
        }
        view.setText(text);
    }

    private static String format(LatLng latLng) {
        return String.format(Locale.US, "%.6f, %.6f", latLng.latitude, latLng.longitude);
    }
}
