package com.valreto.translation_thai;

import java.util.ArrayList;

class GuideItem extends ArrayList<GuideItem> {
    public double latitude;
    public double longitude;
    public String name;
    public int category;
    public String address;
    public String photoUrl;
    public String description;
    public GuideItem(double latitude, double longitude, String name, String address,int category) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.category = category;
        this.address = address;
    }
}
