// Stand-in for Google Play services maps' Marker: a marker of the stand-in GoogleMap. Host side: in the map's
// placeholder it is a clickable view (getView().performClick() is a user's tap on the marker) and, once shown, an
// info window view (getInfoWindowView().performClick() is a tap on the info window).
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final MarkerOptions options;
    private FrameLayout host;
    private int x, y;
    private TextView view, infoWindow;
    private boolean infoShown;

    /** Made by GoogleMap.addMarker. */
    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        place(null, 0, 0);
        map.getMarkers().remove(this);
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    /** Shows the info window (title and snippet) and hides any other; a marker without a title has none. */
    public void showInfoWindow() {
        if (getTitle() == null) return;
        for (Marker m : map.getMarkers()) if (m != this) m.hideInfoWindow();
        infoShown = true;
        place(host, x, y);
    }

    public void hideInfoWindow() {
        infoShown = false;
        place(host, x, y);
    }

    /** Host side: the icon given, or null. */
    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    /** Host side: the marker's view in the map placeholder, null while the map has no view. */
    public View getView() {
        return view;
    }

    /** Host side: the shown info window's view, or null. */
    public View getInfoWindowView() {
        return infoShown ? infoWindow : null;
    }

    /** Host side, for GoogleMap: shows the views in host (null: takes them out) with the marker at x, y. */
    public void place(FrameLayout host, int x, int y) {
        this.host = host;
        this.x = x;
        this.y = y;
        if (host == null || view == null || view.getParent() != host) {
            detach(view);
            detach(infoWindow);
            view = infoWindow = null;
            if (host == null) return;
            Context c = host.getContext();
            view = newView(c, v -> map.performMarkerClick(this), getTitle());
            BitmapDescriptor icon = getIcon();
            if (icon != null && icon.getBitmap() != null) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(c.getResources(), icon.getBitmap()), null, null);
            } else {
                view.setBackgroundColor(Color.HSVToColor(new float[] {icon == null ? 0 : icon.getHue(), 0.8f, 1}));
            }
            String snippet = getSnippet();
            infoWindow = newView(c, v -> map.performInfoWindowClick(this),
                    getTitle() + (snippet == null || snippet.isEmpty() ? "" : "\n" + snippet));
            infoWindow.setBackgroundColor(Color.WHITE);
            host.addView(view);
        }
        view.setX(x);
        view.setY(y);
        infoWindow.setX(x);
        infoWindow.setY(Math.max(0, y - 48 * host.getResources().getDisplayMetrics().density));
        if (!infoShown) detach(infoWindow);
        else if (infoWindow.getParent() == null) host.addView(infoWindow);
    }

    private TextView newView(Context c, View.OnClickListener click, String text) {
        TextView v = new TextView(c);
        v.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        v.setText(text);
        v.setTextColor(Color.BLACK);
        int pad = (int) (4 * c.getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        v.setOnClickListener(click);
        v.setTag(this);
        return v;
    }

    private static void detach(View v) {
        if (v != null && v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
    }
}
