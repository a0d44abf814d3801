/*
 * load parses assets/phrases.json with Gson into PhraseData, whose three lists mirror the three
 * static lists. It then turns each item's image and photo names into drawable ids and only after
 * that publishes the lists. The static lists are shared state that other classes read, as AppTest
 * reads items, and they stay empty until load has run.
 */
package com.valreto.translation_thai;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

// A phrase (title, description, image, category) or a place (city, name, address, position, title,
// translation, photo, image), as read from assets/phrases.json.
public class PhraseItem {
    public static List<PhraseItem> thaiPhrases = new ArrayList<>();
    public static List<PhraseItem> cityPhrases = new ArrayList<>();
    public static List<PhraseItem> items = new ArrayList<>();

    private String title;
    private String description;
    private String image;
    private String category;
    private String city;
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private String translation;
    private String photo;
    /**
     * Gson skips transient fields, so these two are never read from the JSON and are filled only
     * by load.
     */
    private transient int imageRes;
    private transient int profilePhoto;

    private static class PhraseData {
        List<PhraseItem> thaiPhrases;
        List<PhraseItem> cityPhrases;
        List<PhraseItem> items;
    }

    public static void load(Context context) throws IOException {
        try (Reader reader = new InputStreamReader(context.getAssets().open("phrases.json"), StandardCharsets.UTF_8)) {
            PhraseData data = new Gson().fromJson(reader, PhraseData.class);
            // All three lists must be present in the file, because each one is iterated here.
            for (List<PhraseItem> list : new List[]{data.thaiPhrases, data.cityPhrases, data.items}) {
                for (PhraseItem item : list) {
                    item.imageRes = drawableId(context, item.image);
                    item.profilePhoto = drawableId(context, item.photo);
                }
            }
            // The lists are assigned only after every item is resolved, so an exception midway
            // leaves the previous lists untouched.
            thaiPhrases = data.thaiPhrases;
            cityPhrases = data.cityPhrases;
            items = data.items;
        }
    }

    private static int drawableId(Context context, String name) {
        // A null name gives 0 without a lookup, and getIdentifier also returns 0 when no drawable
        // has that name, so 0 means no image in both cases.
        return name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTranslation() {
        return translation;
    }

    public int getProfilePhoto() {
        return profilePhoto;
    }
}
