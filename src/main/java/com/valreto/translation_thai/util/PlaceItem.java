package com.valreto.translation_thai.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

// A place on the places map: its position, title, photo and translation.
public class PlaceItem implements ClusterItem {
    private final LatLng position;
    public final String title;
    public final int profilePhoto;
    public final String translation;

    public PlaceItem(LatLng position, String title, int profilePhoto, String translation) {
        this.position = position;
        this.title = title;
        this.profilePhoto = profilePhoto;
        this.translation = translation;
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
        return null;
    }
}
