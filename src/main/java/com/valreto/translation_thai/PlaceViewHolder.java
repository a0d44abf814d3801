/*
 * Caches the title, detail, lat_txt, lon_txt and image views of one GuideItem row from
 * horz_layout_place, looked up once by id when ResultAdapter creates the holder so later binds
 * skip findViewById.
 */
package com.valreto.translation_thai;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class PlaceViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView detailView;
    public TextView latView;
    public TextView lonView;
    public ImageView imageView;

    public PlaceViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.text_title);
        detailView = itemView.findViewById(R.id.text_detail);
        // ResultAdapter puts a place's description in latView and its photoUrl in lonView; the
        // coordinates themselves only travel in the map intent.
        latView = itemView.findViewById(R.id.lat_txt);
        lonView = itemView.findViewById(R.id.lon_txt);
        imageView = itemView.findViewById(R.id.image_top);
    }
}
