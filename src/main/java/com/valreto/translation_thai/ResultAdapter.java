/*
 * Feeds a RecyclerView from one untyped list that mixes ListItem and GuideItem objects, choosing a
 * layout and holder for each element by its runtime class. ListItem rows show text and an image
 * and pass their title to a caller-set ItemClickListener when tapped. GuideItem rows open
 * google_map_detail with the place's coordinates when the image is tapped, or a dialog showing the
 * address as HTML when the detail text is tapped. The list is kept by reference, so changes the
 * caller makes to it are what the adapter reads.
 */
package com.valreto.translation_thai;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        /**
         * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder; they must stay distinct from each other and from -1.
         */
        private final int viewTypeTop=0;
        private final int viewTypePlace=1;
        /**
         * Raw list so ListItem and GuideItem can share it; each read is cast according to the code
         * getItemViewType returned for that position.
         */
        private ArrayList items;
        /**
         * Receives the title of a tapped ListItem row, whether the tap hit its image or its detail
         * text.
         */
        interface ItemClickListener{
            void onItemClick(String word);
        }
        /**
         * Must be set through setItemClickListener before any ListItem row is tapped, because the
         * click handlers call it directly.
         */
        private ItemClickListener listener;
        public ResultAdapter(Context context, ArrayList items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Inflates horz_layout for ListItem rows and horz_layout_place for GuideItem rows without
         * attaching to parent, since RecyclerView adds the view itself.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (viewType==viewTypeTop) {
                View view = inflater.inflate(R.layout.horz_layout, parent, false);
                return new TopViewHolder(view);
            }else if(viewType==viewTypePlace) {
                View view = inflater.inflate(R.layout.horz_layout_place, parent, false);
                return new PlaceViewHolder(view);
            }
            return null;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            int viewType = getItemViewType(i);
            if (viewType==viewTypeTop) {
                final ListItem item = (ListItem)items.get(i);
                ((TopViewHolder) holder).titleView.setText(item.title);
                ((TopViewHolder) holder).detailView.setText(item.description);
                // Picasso loads the image asynchronously, so the bind returns before the picture
                // appears.
                Picasso.with(this.context).load(item.imageRes).into(((TopViewHolder) holder).imageView);
                ((TopViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String word = item.title;
                        listener.onItemClick(word);
                    }
                });
                ((TopViewHolder) holder).detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String word = item.title;
                        listener.onItemClick(word);
                    }
                });
            }

           if(viewType==viewTypePlace){
               final GuideItem place = (GuideItem)items.get(i);
               ((PlaceViewHolder) holder).titleView.setText(place.name);
               ((PlaceViewHolder) holder).lonView.setText(place.photoUrl);
               ((PlaceViewHolder) holder).latView.setText(place.description);
               ((PlaceViewHolder) holder).detailView.setText(place.address);
               Picasso.with(this.context).load(place.imageRes).into(((PlaceViewHolder) holder).imageView);
               ((PlaceViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       String word = place.name;
                       Log.e("lat,lon,check",String.valueOf(place.latitude)+","+String.valueOf(place.longitude));
                       // Starts google_map_detail with fuc set to poi and the place's latitude,
                       // longitude, name, address and image under the keys lat, lon, name, des and
                       // img.
                       Intent intent = new Intent(ResultAdapter.this.context,google_map_detail.class);
                       intent.putExtra("lat",place.latitude);
                       intent.putExtra("fuc","poi");
                       intent.putExtra("lon",place.longitude);
                       intent.putExtra("name",place.name);
                       intent.putExtra("des",place.address);
                       intent.putExtra("img",place.imageRes);
                       ResultAdapter.this.context.startActivity(intent);
                   }
               });
               ((PlaceViewHolder) holder).detailView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // A place with an empty name gets no dialog; otherwise the name becomes the
                       // dialog title and the address its body.
                       if(!place.name.isEmpty())
                         showDetailPopup(place.name,place.address);
                   }
               });
           }
        }

        /**
         * Stores the callback for ListItem taps; a later call replaces the earlier listener.
         */
        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.listener = itemClickListener;
        }

        /**
         * Example: with items holding [ListItem, GuideItem], position 1 is a GuideItem and yields
         * 1, so it is inflated from horz_layout_place and bound as a place.
         */
        @Override
        public int getItemViewType(int i) {
            if (items.get(i) instanceof ListItem) {
                return viewTypeTop;
            }else if(items.get(i) instanceof  GuideItem){
                return viewTypePlace;
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    // Shows the place name and its description in a dialog; links open in an external viewer.
    private void showDetailPopup(final String name, final String des){
            // The dialog is shown before its content is filled; the inflated view already exists,
            // so setting the WebView and title afterwards still updates what is on screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View pop = LayoutInflater.from(context).inflate(R.layout.popup_result, null, false);
            builder.setView(pop);
            builder.setCancelable(true);
            builder.show();
            WebView webView = pop.findViewById(R.id.textContent);
            webView.getSettings().setJavaScriptEnabled(true);
            // Every link navigation inside the description is handed to an ACTION_VIEW intent, and
            // returning true keeps the WebView itself from loading it.
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    view.getContext().startActivity(intent);
                    return true;
                }
            });
            // Newlines in the address become <br/> tags, so "Line1\nLine2" renders on two lines
            // inside a justified paragraph.
            String htmlString = "<html><body>" +
                    "<p style='font-size:auto' align='justify'>" +des.replace("\n", "<br/>")+"</p>"+
            "</body></html>";
            // With a null base URL the HTML string is loaded directly, decoded as UTF-8 so
            // non-ASCII text renders.
            webView.loadDataWithBaseURL(null, htmlString,"text/html", "utf-8", null);
            TextView title = pop.findViewById(R.id.pop_title);
            title.setText(name);

        }
}
