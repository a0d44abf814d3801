/*
 * Shows guide sections as a vertical list in which each row holds a title and its own horizontal
 * RecyclerView of items. Each bind builds a fresh ResultAdapter over the section's items and
 * passes that adapter's item clicks to the single SelectionListener set on this adapter.
 */
package com.valreto.translation_thai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class GuideSectionAdapter extends RecyclerView.Adapter<GuideSectionViewHolder> {
    private Context context;
    private ArrayList<GuideSection> sections;
    interface SelectionListener {

        void onItemSelected(String word);
    }
    /**
     * This listener is called without a null check, so setListener must run before any item in a
     * row can be clicked.
     */
    private SelectionListener listener;

    public GuideSectionAdapter(Context context, ArrayList<GuideSection> sections) {
        this.context = context;
        this.sections = sections;
    }

    @Override
    public GuideSectionViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.vert_layout, parent, false);

        return new GuideSectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GuideSectionViewHolder holder, int index) {
        GuideSection section = sections.get(index);

        holder.titleView.setText(section.title);

        // A new inner adapter and layout manager are made on every bind, so a recycled row drops
        // the previous section's items and click wiring.
        ResultAdapter adapter = new ResultAdapter(context, section.items);
        // Forward clicks on the items of the horizontal list to the section listener.
        adapter.setItemClickListener(new ResultAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String word) {
                listener.onItemSelected(word);

            }

        });
        // Initialize with the context and a horizontal orientation
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.itemsRecycler.setLayoutManager(layoutManager);

        holder.itemsRecycler.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // One row per section.
        return sections.size();
    }
    public void setListener(SelectionListener listener) {
        this.listener = listener;

    }
}
