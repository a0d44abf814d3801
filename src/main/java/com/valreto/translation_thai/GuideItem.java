/*
 * Holds one guide place as public fields: its coordinates, name, address and drawable resource id,
 * all filled by the constructor.
 */
package com.valreto.translation_thai;

import java.util.ArrayList;

class GuideItem extends ArrayList<GuideItem> {
    public double latitude;
    public double longitude;
    public String name;
    public int imageRes;
    public String address;
    public String photoUrl;
    public String description;
    /**
     * photoUrl and description are not set here and stay null.
     */
    public GuideItem(double latitude, double longitude, String name, String address,int imageRes) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.imageRes = imageRes;
        this.address = address;
    }
}
