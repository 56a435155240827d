// Stand-in for com.google.android.gms.maps.GoogleMap of Google Play services. No tiles are drawn:
// the map keeps its markers, camera and click listener, and a tap on its view (or tapForTest)
// reaches the click listener with the LatLng under it, in the Web Mercator projection the real
// map uses (256 dp world at zoom 0).
package com.google.android.gms.maps;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean flag;
    private OnMapClickListener onMapClickListener;

    GoogleMap(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Every finger lift counts as a tap, even at the end of a drag, and no gesture
                // moves the camera; the real map pans and zooms on gestures and reports only taps.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    tapForTest(latLngAt(v, event.getX(), event.getY()));
                }
                return true;
            }
        });
    }

    private LatLng latLngAt(View view, float x, float y) {
        float density = view.getResources().getDisplayMetrics().density;
        double size = 256 * density * Math.pow(2, cameraZoom);
        double sin = Math.sin(Math.toRadians(cameraTarget.latitude));
        double px = (cameraTarget.longitude + 180) / 360 * size + x - view.getWidth() / 2.0;
        double py = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size
                + y - view.getHeight() / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / size)))),
                px / size * 360 - 180);
    }

    /** Test hook, also used by the view: a tap on the map at this point. */
    public void tapForTest(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** Test accessor: the markers added, oldest first. */
    public List<Marker> getMarkers() {
        return markers;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            // The zoom is taken as given; the real map clamps it to its minimum and maximum zoom
            // levels.
            cameraZoom = update.zoom;
        }
    }

    /** Moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Test accessor: the point at the centre of the camera. */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /** Test accessor: the camera's zoom level. */
    public float getCameraZoom() {
        return cameraZoom;
    }

    /** A display switch of the map (the callers turn it off). */
    public void a(boolean enabled) {
        flag = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }
}
