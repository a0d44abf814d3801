// Stand-in for android-maps-utils' ClusterManager: cluster() groups the items for the map's current camera (each
// cluster takes, in the order added, the items still free within 100 dp on screen of its first one) and has the
// renderer show the groups as markers, at once. Like the real one, addItem and clearItems change nothing shown
// until the next cluster() or onCameraIdle() (GoogleMap.moveCamera calls that directly). As the map's listener it
// sends marker and info-window taps to the cluster and item listeners.
package com.google.maps.android.clustering;

import android.content.Context;
import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {
        void onClusterInfoWindowClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    private final Context context;
    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterInfoWindowClickListener<T> clusterInfoWindowClickListener;
    private OnClusterItemClickListener<T> itemClickListener;
    private OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.context = context;
        this.map = map;
    }

    /**
     * The old renderer's markers go, but nothing is re-clustered here, unlike the library: the new
     * renderer shows nothing until cluster() runs.
     */
    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        if (this.renderer != null) this.renderer.onClustersChanged(Collections.emptySet());
        this.renderer = renderer;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterInfoWindowClickListener(OnClusterInfoWindowClickListener<T> listener) {
        clusterInfoWindowClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        itemInfoWindowClickListener = listener;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    public void cluster() {
        Projection projection = map.getProjection();
        // Uses the camera's exact zoom, while the library's default algorithm truncates zoom to a
        // whole level, so its groups reach up to twice as far between levels.
        float reach = 100 * context.getResources().getDisplayMetrics().density;
        List<T> free = new ArrayList<>(items);
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        while (!free.isEmpty()) {
            Point first = projection.toScreenLocation(free.get(0).getPosition());
            List<T> group = new ArrayList<>();
            for (Iterator<T> it = free.iterator(); it.hasNext(); ) {
                T item = it.next();
                Point p = projection.toScreenLocation(item.getPosition());
                if (Math.abs(p.x - first.x) <= reach && Math.abs(p.y - first.y) <= reach) {
                    group.add(item);
                    it.remove();
                }
            }
            clusters.add(new Group<>(group));
        }
        renderer().onClustersChanged(clusters);
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = renderer().getCluster(marker);
        if (cluster != null) return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
        T item = renderer().getClusterItem(marker);
        return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Cluster<T> cluster = renderer().getCluster(marker);
        T item = renderer().getClusterItem(marker);
        if (cluster != null && clusterInfoWindowClickListener != null) {
            clusterInfoWindowClickListener.onClusterInfoWindowClick(cluster);
        } else if (item != null && itemInfoWindowClickListener != null) {
            itemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
        }
    }

    private DefaultClusterRenderer<T> renderer() {
        if (renderer == null) renderer = new DefaultClusterRenderer<>(context, map, this);
        return renderer;
    }

    private static final class Group<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items;
        private final LatLng position;

        Group(List<T> items) {
            this.items = Collections.unmodifiableList(items);
            double lat = 0, lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            // The mean of the items' coordinates, while the library's default algorithm puts a
            // cluster at the position of the item that started it.
            position = new LatLng(lat / items.size(), lng / items.size());
        }

        @Override public LatLng getPosition() {
            return position;
        }

        @Override public Collection<T> getItems() {
            return items;
        }

        @Override public int getSize() {
            return items.size();
        }
    }
}
