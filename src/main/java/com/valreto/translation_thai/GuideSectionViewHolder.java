/*
 * Caches a section row's title text and its nested horizontal list, looked up once by view id so
 * binding need not search the view tree again.
 */
package com.valreto.translation_thai;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class GuideSectionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public RecyclerView itemsRecycler;

    public GuideSectionViewHolder(View view) {
        super(view);

        titleView = view.findViewById(R.id.text_section);
        itemsRecycler = view.findViewById(R.id.recyclerview_h);
    }
}
