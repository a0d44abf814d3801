/*
 * Pairs a section heading with the raw list of items shown beneath it.
 */
package com.valreto.translation_thai;

import java.util.ArrayList;

class GuideSection {
    public String title;
    public ArrayList items;

    public GuideSection(String title, ArrayList items) {
        this.title = title;
        this.items = items;
    }
}
