/*
 * Caches the title, detail and image views of one ListItem row from horz_layout, looked up once by
 * id so ResultAdapter can rebind the row without searching its view tree again.
 */
package com.valreto.translation_thai;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class TopViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView detailView;
    public ImageView imageView;

    public TopViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text_title);
        detailView = itemView.findViewById(R.id.text_detail);
        imageView = itemView.findViewById(R.id.image_top);
    }
}
