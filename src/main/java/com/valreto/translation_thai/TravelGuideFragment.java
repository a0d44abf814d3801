/*
 * Builds the travel-guide screen by grouping the shared PhraseItem.items by city name and turning
 * each non-empty group into a titled GuideSection of GuideItems. The sections go to a
 * GuideSectionAdapter on the vertical list. Item taps come back through the adapter's
 * SelectionListener into the search box and the search button. The same view wires three text
 * links, for the remove-ads purchase, an external hotel page and the map screen. The banner AdView
 * is loaded or hidden according to the "ads" preference and follows the fragment's resume, pause
 * and destroy.
 */
package com.valreto.translation_thai;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valreto.translation_thai.util.Inappbuy;
import com.valreto.translation_thai.util.Prefs;

import java.util.ArrayList;
import java.util.List;

public class TravelGuideFragment  extends Fragment {
    private AdView adView;
    private EditText searchInput;
    private TextView hotelText,mapText,removeAdsText,searchButton;
    Context context;
    RecyclerView recyclerView;
    String apiKey;
    int tokyoIndex = 0;
    int osakaIndex = 0;
    private int startIndex = 0;
    private boolean firstLoad = true, hasMore = true;
    private int pageSize = 15;
    private List<PhraseItem> allGuides = new ArrayList<>();
    private List<PhraseItem> tokyoGuides = new ArrayList<>();
    private List<PhraseItem> osakaGuides = new ArrayList<>();
    private List<PhraseItem> kyotoGuides = new ArrayList<>();
    private List<PhraseItem> hakoneGuides = new ArrayList<>();
    private List<PhraseItem> yokohamaGuides = new ArrayList<>();
    private long lastLoadTime = 0L;
    private boolean loading;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        LayoutInflater lf = LayoutInflater.from(context);
        View view = lf.inflate(R.layout.content_list_guide, null);
         recyclerView = view.findViewById(R.id.rcv1);
        hotelText = view.findViewById(R.id.txt_hotel);
        mapText = view.findViewById(R.id.txt_map);
        removeAdsText = view.findViewById(R.id.txt_remove_ads);
        adView = view.findViewById(R.id.adView);
        // A true "ads" preference means ads are off, and then both the banner and the remove-ads
        // link are hidden; otherwise a banner request is sent.
        boolean ads_off = Prefs.getBoolean(context, "ads", false);
        if (!ads_off) {
            // banner ads
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else{
            adView.setVisibility(View.GONE);
            removeAdsText.setVisibility(View.GONE);
        }
        apiKey = Prefs.getString(context,"key", "");
        ArrayList<GuideSection> sections = new ArrayList<>();
        ArrayList<GuideItem> items = new ArrayList<>();
        items = new ArrayList<>();
        // Fresh lists here stop a second onCreateView call from appending duplicates to the city
        // groups.
        allGuides = new ArrayList<>();
        tokyoGuides = new ArrayList<>();
        osakaGuides = new ArrayList<>();
        kyotoGuides = new ArrayList<>();
        hakoneGuides = new ArrayList<>();
        yokohamaGuides = new ArrayList<>();
        // allGuides now refers to the static list itself, not a copy, so it is only read here.
        allGuides = PhraseItem.items;
        // Each item is tested against every city name with a case-sensitive equals, so an item
        // joins at most one list. An item whose city matches none of the five is left off the
        // screen. The Yokohama list takes items whose city is exactly "Yogohama".
        for (int i = 0; i < allGuides.size(); i++) {
            if(allGuides.get(i).getCity().equals("Tokyo")) {
                tokyoGuides.add(allGuides.get(i));
            }
            if (allGuides.get(i).getCity().equals("Osaka")) {
                osakaGuides.add(allGuides.get(i));
            }
            if (allGuides.get(i).getCity().equals("Kyoto")) {
                kyotoGuides.add(allGuides.get(i));
            }
            if (allGuides.get(i).getCity().equals("Hakone")) {
                hakoneGuides.add(allGuides.get(i));
            }
            if (allGuides.get(i).getCity().equals("Yogohama")) {
                yokohamaGuides.add(allGuides.get(i));
            }
        }
        // Only non-empty groups get a section, and sections are added in the order Tokyo, Osaka,
        // Kyoto, Yokohama, Hakone. For example, with items only for Tokyo and Hakone the list
        // shows those two rows, with Tokyo first.
        if (tokyoGuides.size()>0) {

            // A new list is needed for each section because each GuideSection keeps a reference to
            // the list it was given. Reusing one list would make every section show the same
            // items.
            items = new ArrayList<>();
            for (int i = 0; i < tokyoGuides.size(); i++) {
                // Only the coordinates, name, address and image id are carried over to the
                // GuideItem.
                items.add(new GuideItem(tokyoGuides.get(i).getLatitude(),
                        tokyoGuides.get(i).getLongitude(),
                        tokyoGuides.get(i).getName(),
                        tokyoGuides.get(i).getAddress(),
                        tokyoGuides.get(i).getImageRes()));
            }
            sections.add(new GuideSection( "Tokyo Mini Travel Guide", items));
        }
        if (osakaGuides.size()>0) {
            items = new ArrayList<>();
            for (int i = 0; i < osakaGuides.size(); i++) {
                items.add(new GuideItem(osakaGuides.get(i).getLatitude(),
                        osakaGuides.get(i).getLongitude(),
                        osakaGuides.get(i).getName(),
                        osakaGuides.get(i).getAddress(),
                        osakaGuides.get(i).getImageRes()));
            }
            sections.add(new GuideSection( "Osaka Mini Travel Guide", items));
        }
        if (kyotoGuides.size()>0) {
            items = new ArrayList<>();
            for (int i = 0; i < kyotoGuides.size(); i++) {
                items.add(new GuideItem(kyotoGuides.get(i).getLatitude(),
                        kyotoGuides.get(i).getLongitude(),
                        kyotoGuides.get(i).getName(),
                        kyotoGuides.get(i).getAddress(),
                        kyotoGuides.get(i).getImageRes()));
            }
            sections.add(new GuideSection( "Kyoto Mini Travel Guide", items));
        }
        if (yokohamaGuides.size()>0) {
            items = new ArrayList<>();
            for (int i = 0; i < yokohamaGuides.size(); i++) {
                items.add(new GuideItem(yokohamaGuides.get(i).getLatitude(),
                        yokohamaGuides.get(i).getLongitude(),
                        yokohamaGuides.get(i).getName(),
                        yokohamaGuides.get(i).getAddress(),
                        yokohamaGuides.get(i).getImageRes()));
            }
            sections.add(new GuideSection( "Yokohama Mini Travel Guide", items));
        }
        if (hakoneGuides.size()>0) {
            items = new ArrayList<>();
            for (int i = 0; i < hakoneGuides.size(); i++) {
                items.add(new GuideItem(hakoneGuides.get(i).getLatitude(),
                        hakoneGuides.get(i).getLongitude(),
                        hakoneGuides.get(i).getName(),
                        hakoneGuides.get(i).getAddress(),
                        hakoneGuides.get(i).getImageRes()));
            }
            sections.add(new GuideSection( "Hakone Mini Travel Guide", items));
        }


        // bind our sections to the adapter.
        if (sections.size()>0) {
            GuideSectionAdapter sectionAdapter = new GuideSectionAdapter(context, sections);
            sectionAdapter.setListener(new GuideSectionAdapter.SelectionListener() {
                @Override
                public void onItemSelected(String word) {
                    // An empty word or a missing search box makes the tap do nothing. Otherwise
                    // the word is placed in the box and the search button's click handler runs as
                    // if the button were pressed, so searchButton must be non-null whenever
                    // searchInput is.
                    if (!word.isEmpty() && searchInput != null) {
                        searchInput.setText(word);

                        searchButton.performClick();
                    }
                }

            });

            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            recyclerView.setAdapter(sectionAdapter);
        }
        removeAdsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is read again at click time, so a purchase made while this view
                // is showing is reflected. With ads on, the purchase activity opens; otherwise a
                // dialog with a fixed title is shown, and its OK button only dismisses it.
                boolean ads_off = Prefs.getBoolean(context, "ads", false);
                if (!ads_off) {
                    Intent intent = new Intent(context, Inappbuy.class);
                    startActivity(intent);
                } else {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                    dialogBuilder.setTitle("คุณได้ซื้อสินค้าแล้ว");
                    dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.show();
                }
            }
        });
        hotelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the hotel page in whatever app handles a web view intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.travel-guide.example/agoda_auto_japan1_thai.htm"));
                startActivity(intent);
            }
        });
        mapText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value "all" for the "city" extra is read by google_map_list in onCreate.
                Intent i = new Intent(context, google_map_list.class);
                i.putExtra("city","all");
                context.startActivity(i);
            }
        });
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The AdView is paused and resumed with the fragment so the banner does not keep
        // refreshing while the fragment is in the background.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The AdView is destroyed before the fragment's own teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }
}
