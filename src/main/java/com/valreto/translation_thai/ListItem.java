package com.valreto.translation_thai;

import java.util.ArrayList;

class ListItem extends ArrayList<ListItem> {
    public String title;
    public String description;
    public int imageRes;

    public ListItem(String t, String d, int i) {
        this.title = t;
        this.imageRes = i;
        this.description = d;
    }
}
