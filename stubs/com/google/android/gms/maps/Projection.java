// Stand-in for Google Play services maps' Projection: screen positions in the stand-in map's view (px from its
// top left) for its camera, in Web Mercator with 256 dp tiles as a real map draws them.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final double centreX, centreY, worldPx;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height, float density) {
        centreX = x(camera.target);
        centreY = y(camera.target);
        worldPx = 256 * density * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(width / 2.0 + (x(p) - centreX) * worldPx),
                (int) Math.round(height / 2.0 + (y(p) - centreY) * worldPx));
    }

    /** The point's place across the world's width, 0 (180 W) to 1. */
    static double x(LatLng p) {
        return p.longitude / 360 + 0.5;
    }

    /** The point's place down the world's height, 0 (about 85 N) to 1. */
    static double y(LatLng p) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
