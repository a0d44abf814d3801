/*
 * onCreate loads the PhraseItem data before inflating the layout, binds four tab views to indexes
 * into screens and shows index 0. showScreen hides the screen in current, then shows or adds the
 * chosen one in a single transaction that it commits at once. current is the only state kept
 * between clicks, and -1 means nothing has been shown yet.
 */
package com.valreto.translation_thai;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.io.IOException;

// The launcher: loads the phrase and place data and shows the four screens behind tabs.
public class MainActivity extends AppCompatActivity {
    private final Fragment[] screens = {new TranslateFragment(), new TravelGuideFragment(), new PlacesMapFragment(), new SettingsFragment()};
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PhraseItem.load(this);
        } catch (IOException e) {
            // A failed read aborts onCreate instead of carrying on with the empty PhraseItem
            // lists.
            throw new IllegalStateException(e);
        }
        setContentView(R.layout.activity_main);
        int[] tabs = {R.id.tab_translate, R.id.tab_guide, R.id.tab_map, R.id.tab_settings};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showScreen(index);
                }
            });
        }
        showScreen(0);
    }

    // Screens stay added once opened, so each keeps its state when its tab is opened again.
    private void showScreen(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(screens[current]);
        }
        if (screens[index].isAdded()) {
            transaction.show(screens[index]);
        } else {
            transaction.add(R.id.container, screens[index]);
        }
        current = index;
        // commitNow applies the change before returning, so the chosen screen is the visible one
        // as soon as the click handler ends.
        transaction.commitNow();
    }
}
