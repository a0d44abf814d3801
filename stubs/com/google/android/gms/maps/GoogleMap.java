// Stand-in for Google Play services maps' GoogleMap: keeps markers, camera, zoom limits and listeners, and
// shows its markers in SupportMapFragment's placeholder view. moveCamera calls the camera-idle listener directly, as
// the camera has settled once it returns. Host side: a marker's view click (or performMarkerClick) goes to the
// marker-click listener and, if that returns false, shows the info window; performInfoWindowClick and
// performPoiClick deliver those taps; getMarkers lists what is shown.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnPoiClickListener {
        void onPoiClick(PointOfInterest poi);
    }

    /** The map's size in px while its view has none. */
    private static final int DEFAULT_SIZE = 1024;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private float minZoom = 2, maxZoom = 21;
    private FrameLayout host;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnPoiClickListener poiClickListener;

    GoogleMap() {
    }

    // The placeholder map draws no my-location layer.
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
        maxZoom = Math.max(maxZoom, zoom);
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
        minZoom = Math.min(minZoom, zoom);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnPoiClickListener(OnPoiClickListener listener) {
        poiClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        place(marker);
        return marker;
    }

    /** Moves the camera (zoom kept within the limits), then calls the camera-idle listener. */
    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target;
        double zoom = update.zoom;
        if (update.bounds != null) {
            LatLngBounds b = update.bounds;
            target = b.getCenter();
            double across = Projection.x(b.northeast) - Projection.x(b.southwest);
            double down = Projection.y(b.southwest) - Projection.y(b.northeast);
            double tile = 256 * density();
            zoom = Math.min(log2(Math.max(1, width() - 2 * update.padding) / (tile * across)),
                    log2(Math.max(1, height() - 2 * update.padding) / (tile * down)));
        }
        camera = new CameraPosition(target, (float) Math.max(minZoom, Math.min(maxZoom, zoom)));
        for (Marker m : markers) place(m);
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    public void clear() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), density());
    }

    /** Host side: the markers shown, oldest first (a live list: Marker.remove takes a marker out). */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** Host side: a user's tap on the marker. */
    public void performMarkerClick(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
    }

    /** Host side: a user's tap on the marker's info window. */
    public void performInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
    }

    /** Host side: a user's tap on a point of interest of the base map. */
    public void performPoiClick(PointOfInterest poi) {
        if (poiClickListener != null) poiClickListener.onPoiClick(poi);
    }

    /** The placeholder view the markers are shown in, from SupportMapFragment (null while it has no view). */
    void setHost(FrameLayout view) {
        host = view;
        if (view != null) {
            view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                if (v == host && (r - l != or - ol || b - t != ob - ot)) for (Marker m : markers) place(m);
            });
        }
        for (Marker m : markers) place(m);
    }

    private void place(Marker m) {
        Point p = getProjection().toScreenLocation(m.getPosition());
        m.place(host, p.x, p.y);
    }

    private int width() {
        return host != null && host.getWidth() > 0 ? host.getWidth() : DEFAULT_SIZE;
    }

    private int height() {
        return host != null && host.getHeight() > 0 ? host.getHeight() : DEFAULT_SIZE;
    }

    private float density() {
        return host != null ? host.getResources().getDisplayMetrics().density : 1;
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
