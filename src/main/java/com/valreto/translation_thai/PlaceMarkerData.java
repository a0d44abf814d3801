/*
 * Cluster item for the maps clustering library: the constructor fixes position, title and snippet,
 * which the ClusterItem methods return, while priority and note are set afterwards.
 */
package com.valreto.translation_thai;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class PlaceMarkerData implements ClusterItem {

    private LatLng position;
    private String title;
    private String snippet;
    private String note;
    private int priority;

    public PlaceMarkerData(double latitude, double longitude, String title, String snippet) {
        // The LatLng is built once here and no setter replaces it, so getPosition always returns
        // the same object.
        this.position = new LatLng(latitude, longitude);
        this.title = title;
        this.snippet = snippet;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    public void setNote(String note) {
        this.note = note;
    }


}
