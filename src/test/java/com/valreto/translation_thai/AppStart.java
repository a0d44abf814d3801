/*
 * open builds an activity from a captured intent and runs it through setup. screenshot(Activity)
 * idles through AppTest before drawing the window's decor view, and screenshot(View) renders any
 * laid-out view into a PNG. start() relies on AppTest for the server constants, launching,
 * translation and location updates. It takes each intent the app starts with
 * getNextStartedActivity so that the next screen can be opened by hand, and it stops the server in
 * finally so a failing step still releases it.
 */
package com.valreto.translation_thai;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

// The app's start (README): the stand-in server runs with the settings pointed at it, MainActivity is launched
// as a user would open the app, each tab and the screens they lead to are opened, and each is saved as a PNG
// under target/screens/.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h860dp-xhdpi")
public class AppStart {
    static void screenshot(View view, String name) throws Exception {
        // The view must already be laid out, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void screenshot(Activity activity, String name) throws Exception {
        // 100 rounds of AppTest.idle, each 10 ms of looper time plus 10 ms of sleep, give posted
        // work and network callbacks time to land before the picture is taken.
        for (int i = 0; i < 100; i++) AppTest.idle();
        screenshot(activity.getWindow().getDecorView(), name);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume to a visible window.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTest.idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(AppTest.SERVED, AppTest.ACCEPTED);
        try {
            // The permission is granted before launch, so the places map can take the location fed
            // later.
            shadowOf(AppTest.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            MainActivity activity = AppTest.start();
            screenshot(activity, "1-translate");
            AppTest.translate(activity, "ขอบคุณ");
            screenshot(activity, "2-translated");
            activity.findViewById(R.id.tab_guide).performClick();
            screenshot(activity, "3-guide");
            RecyclerView places = ((RecyclerView) AppTest.view(activity, R.id.rcv1)).getChildAt(0).findViewById(R.id.recyclerview_h);
            places.getChildAt(0).findViewById(R.id.text_detail).performClick();
            AppTest.idle();
            Dialog popup = ShadowDialog.getLatestDialog();
            // The popup draws in its own window, which the activity's decor view does not contain.
            screenshot(popup.getWindow().getDecorView(), "4-guide-popup");
            popup.dismiss();
            places.getChildAt(0).findViewById(R.id.image_top).performClick();
            // Robolectric records the started intent without launching it, so open builds the
            // detail screen from it.
            screenshot(open(google_map_detail.class, shadowOf(activity).getNextStartedActivity()), "5-map-detail");
            activity.findViewById(R.id.tab_map).performClick();
            AppTest.idle(); // the fix arrives once the tab is laid out
            AppTest.feedLocation();
            screenshot(activity, "6-places-map");
            activity.findViewById(R.id.tab_settings).performClick();
            screenshot(activity, "7-settings");
            AppTest.view(activity, R.id.txt_remove_ads).performClick();
            screenshot(open(com.valreto.translation_thai.util.Inappbuy.class, shadowOf(activity).getNextStartedActivity()), "8-remove-ads");
            activity.findViewById(R.id.tab_translate).performClick();
            AppTest.view(activity, R.id.txt_map).performClick();
            google_map_list list = open(google_map_list.class, shadowOf(activity).getNextStartedActivity());
            AppTest.feedLocation();
            screenshot(list, "9-map-list");
        } finally {
            server.stop();
        }
    }
}
