package com.valreto.translation_thai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    // The key server serves SERVED; the translation endpoint accepts it as the app reorders it.
    static final String SERVED = "ABCDEF123456789XYZ";
    static final String ACCEPTED = "ABCDEFXYZ123456789";
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(SERVED, ACCEPTED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) idle();
    }

    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && !(f instanceof SupportMapFragment)) return f;
        }
        return null;
    }

    // A view of the screen shown (hidden screens stay in the hierarchy)
    static <T extends View> T view(MainActivity activity, int id) {
        return shown(activity).getView().findViewById(id);
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.custom_toast_text)).getText().toString();
    }

    static String translate(MainActivity activity, String input) throws InterruptedException {
        ((TextView) view(activity, R.id.txt_aft_ts)).setText("");
        ((EditText) view(activity, R.id.txt_before_ts)).setText(input);
        view(activity, R.id.btn_translate).performClick();
        idleUntil(() -> !text(activity, R.id.txt_aft_ts).isEmpty() || ShadowToast.shownToastCount() > 0 && !toastText().startsWith("Geting"));
        return text(activity, R.id.txt_aft_ts);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void startOpensTranslateScreenAndEveryTab() throws Exception {
        MainActivity activity = start();
        Fragment translate = shown(activity);
        assertTrue(translate instanceof TranslateFragment);
        int[] tabs = {R.id.tab_guide, R.id.tab_map, R.id.tab_settings, R.id.tab_translate, R.id.tab_map};
        Class<?>[] screens = {TravelGuideFragment.class, PlacesMapFragment.class, SettingsFragment.class, TranslateFragment.class, PlacesMapFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(screens[i], shown(activity).getClass());
        }
    }
}
