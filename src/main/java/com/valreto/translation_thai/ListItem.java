/*
 * Holds the title, description and image resource id shown in one ResultAdapter row that is bound
 * with TopViewHolder.
 */
package com.valreto.translation_thai;

import java.util.ArrayList;

class ListItem extends ArrayList<ListItem> {
    public String title;
    public String description;
    public int imageRes;

    public ListItem(String title, String description, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
        this.description = description;
    }
}
