package com.valreto.translation_thai.util;

import com.google.android.gms.maps.model.LatLng;
import com.valreto.translation_thai.PlaceMarkerData;

// A place on the places map: a cluster item with its title, photo and translation.
public class PlaceItem extends PlaceMarkerData {
    public final String title;
    public final int profilePhoto;
    public final String translation;

    public PlaceItem(LatLng position, String title, int profilePhoto, String translation) {
        super(position.latitude, position.longitude, title, null);
        this.title = title;
        this.profilePhoto = profilePhoto;
        this.translation = translation;
    }
}
