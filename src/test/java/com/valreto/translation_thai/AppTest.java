/*
 * Robolectric tests that drive MainActivity and the screens it leads to through clicks, then check
 * views, toasts, started intents, prefs and map markers. Each test gets a fresh server from
 * StandInServer, started in startServer and stopped in stopServer. The static helpers are shared
 * with AppStart. idle advances the main looper and sleeps so that network callbacks posted to it
 * run, and idleUntil repeats idle until a condition holds. start launches MainActivity; shown,
 * view and text look only inside the visible screen. translate types the input and waits for an
 * outcome, and feedLocation sends the first place's position as the device location.
 */
package com.valreto.translation_thai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestStore;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import com.valreto.translation_thai.util.Inappbuy;
import com.valreto.translation_thai.util.Prefs;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h860dp")
public class AppTest {
    // The key server serves SERVED; the translation endpoint accepts it as the app reorders it.
    static final String SERVED = "ABCDEF123456789XYZ";
    /**
     * ACCEPTED is SERVED with its last three characters moved to follow the first six: "ABCDEF" +
     * "XYZ" + "123456789".
     */
    static final String ACCEPTED = "ABCDEFXYZ123456789";
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Started before every test so that any key request finds an answer; tests that need it
        // gone stop it themselves.
        server = StandInServer.start(SERVED, ACCEPTED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void idle() throws InterruptedException {
        // idleFor runs main-looper tasks due within the next 10 ms of looper time, and the real
        // sleep lets network threads finish and post their callbacks for the next round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds, about 5 s of sleep; on timeout it returns quietly and the
        // caller's assertions report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) idle();
    }

    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The map fragment is registered with the activity's manager as well and would count
            // as visible, so it is skipped to return the tab screen.
            if (f.isVisible() && !(f instanceof SupportMapFragment)) return f;
        }
        // Returns null when no screen is visible, which makes view() throw.
        return null;
    }

    // A view of the screen shown (hidden screens stay in the hierarchy)
    static <T extends View> T view(MainActivity activity, int id) {
        // Searching only the visible screen keeps ids that several screens share, such as
        // txt_hotel, from matching a hidden copy.
        return shown(activity).getView().findViewById(id);
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // The text is read from the toast's custom view, so this works only for toasts built with
        // custom_toast_text, and it throws when no toast has been shown.
        return ((TextView) toast.getView().findViewById(R.id.custom_toast_text)).getText().toString();
    }

    static String translate(MainActivity activity, String input) throws InterruptedException {
        // Earlier toasts are cleared and the result box is emptied, so neither can end the wait
        // below before this translation answers.
        ShadowToast.reset();
        ((TextView) view(activity, R.id.txt_aft_ts)).setText("");
        ((EditText) view(activity, R.id.txt_before_ts)).setText(input);
        view(activity, R.id.btn_translate).performClick();
        // && binds tighter than ||, so the wait ends on a result text or on any toast that does
        // not start with "Geting".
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
        // The list returns to translate and to the map, so a screen that was hidden and shown
        // again is checked as well as each first opening.
        int[] tabs = {R.id.tab_guide, R.id.tab_map, R.id.tab_settings, R.id.tab_translate, R.id.tab_map};
        Class<?>[] screens = {TravelGuideFragment.class, PlacesMapFragment.class, SettingsFragment.class, TranslateFragment.class, PlacesMapFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(screens[i], shown(activity).getClass());
        }
    }

    @Test
    public void translateFetchesTheKeyThenGoesStraightToTheEndpoint() throws Exception {
        MainActivity activity = start();
        view(activity, R.id.btn_translate).performClick();
        // With the input still empty, the click only shows a toast.
        assertEquals("กรุณากรอกข้อความที่จะแปล", toastText());
        assertEquals("ありがとう", translate(activity, "ขอบคุณ"));
        // The key kept after the first translation is ACCEPTED, not the SERVED value the key
        // server sent.
        assertEquals(ACCEPTED, Prefs.getString(activity, "key", ""));
        ShadowToast.reset();
        assertEquals("こんにちは", translate(activity, "สวัสดี"));
        // The second translation, with the key already stored, shows no toast at all.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void firstTranslationWaitsForASlowKey() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back below for the URL.
        HttpServer keyServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        keyServer.createContext("/get_ini", ex -> {
            try {
                // The handler blocks here until the test counts down, so the key answer arrives
                // only when the test lets it.
                answer.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            byte[] body = ("{\"key\":\"" + SERVED + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        keyServer.start();
        // ApiClient reads this property each time getClient builds a client, so clients built from
        // here on point at this server.
        System.setProperty("key.server.url", "http://127.0.0.1:" + keyServer.getAddress().getPort() + "/");
        try {
            MainActivity activity = start();
            ((EditText) view(activity, R.id.txt_before_ts)).setText("ขอบคุณ");
            view(activity, R.id.btn_translate).performClick();
            // Two seconds of looper time pass while the key is held back; the translation must
            // still arrive once the key does.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the key is still on its way
            answer.countDown();
            idleUntil(() -> !text(activity, R.id.txt_aft_ts).isEmpty());
            assertEquals("ありがとう", text(activity, R.id.txt_aft_ts));
        } finally {
            // Counted down again so that a failed assertion cannot leave the handler thread
            // waiting; stop(0) then closes the server at once.
            answer.countDown();
            keyServer.stop(0);
        }
    }

    @Test
    public void translateErrorsShowTheirToasts() throws Exception {
        // A stored key that the endpoint does not accept gives the server-error toast.
        Prefs.putString(app(), "key", "WRONG");
        MainActivity activity = start();
        translate(activity, "ขอบคุณ");
        assertEquals("Server Error...", toastText());
        // With the server stopped and ACCEPTED set directly on the fragment's apiKey, the failure
        // comes from the unreachable endpoint and gives the network toast.
        server.stop();
        ((TranslateFragment) shown(activity)).apiKey = ACCEPTED;
        translate(activity, "ขอบคุณ");
        assertEquals("กรุณาตรวจสอบการเชื่อมต่อเครือข่าย...", toastText());
    }

    @Test
    public void keyServerDownShowsTheNetworkToast() throws Exception {
        server.stop();
        MainActivity activity = start();
        translate(activity, "ขอบคุณ");
        assertEquals("กรุณาตรวจสอบการเชื่อมต่อเครือข่าย...", toastText());
        // A failed key fetch stores nothing under "key".
        assertEquals("", Prefs.getString(activity, "key", ""));
    }

    @Test
    public void switchTurnsTheDirectionAround() throws Exception {
        Prefs.putString(app(), "key", ACCEPTED);
        MainActivity activity = start();
        TranslateFragment fragment = (TranslateFragment) shown(activity);
        // One tap swaps the texts of lb_cn and lb_th and sets the fragment's locale to th, so the
        // next input is translated into Thai; a second tap sets targetLang back to ja.
        view(activity, R.id.btn_switch).performClick();
        assertEquals("ภาษาญี่ปุ่น", text(activity, R.id.lb_cn));
        assertEquals("ภาษาไทย", text(activity, R.id.lb_th));
        assertEquals("th", fragment.locale.getLanguage());
        assertEquals("ขอบคุณ", translate(activity, "ありがとう"));
        view(activity, R.id.btn_switch).performClick();
        assertEquals("ภาษาไทย", text(activity, R.id.lb_cn));
        assertEquals("ja", fragment.targetLang);
        assertEquals("ありがとう", translate(activity, "ขอบคุณ"));
    }

    @Test
    public void speakSaysTheResultInTheTargetLocale() throws Exception {
        // The shadow engine reports ja as available, so setting the Japanese locale on it
        // succeeds.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ja"));
        MainActivity activity = start();
        TranslateFragment fragment = (TranslateFragment) shown(activity);
        view(activity, R.id.btn_voice).performClick();
        // Speaking with an empty input only shows a toast.
        assertEquals("กรุณากรอกข้อความที่จะแปล", toastText());
        ((EditText) view(activity, R.id.txt_before_ts)).setText("ขอบคุณ");
        ((TextView) view(activity, R.id.txt_aft_ts)).setText("ありがとう");
        view(activity, R.id.btn_voice).performClick();
        // Robolectric does not run the engine's init, so the test calls the listener itself, and
        // only then is the result spoken.
        shadowOf(fragment.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        assertEquals("ありがとう", shadowOf(fragment.tts).getLastSpokenText());
        assertEquals(new Locale("ja"), shadowOf(fragment.tts).getCurrentLanguage());
        TextToSpeech first = fragment.tts;
        view(activity, R.id.btn_voice).performClick();
        assertTrue(shadowOf(first).isShutdown()); // another tap releases the engine before it binds a new one
    }

    @Test
    public void voiceInputIsTranslatedAndSpoken() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ja"));
        Prefs.putString(app(), "key", ACCEPTED);
        MainActivity activity = start();
        TranslateFragment fragment = (TranslateFragment) shown(activity);
        view(activity, R.id.txt_voice).performClick();
        // The voice button starts speech recognition for a result and asks for Thai.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        assertEquals("th", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        ArrayList<String> heard = new ArrayList<>(Arrays.asList("ขอบคุณ"));
        // The recognizer's answer is handed back as if the user had said the phrase.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertNull(fragment.tts); // nothing is spoken before the translation is in
        idleUntil(() -> !text(activity, R.id.txt_aft_ts).isEmpty());
        // The heard phrase lands in the input box and its translation in the result box.
        assertEquals("ขอบคุณ", text(activity, R.id.txt_before_ts));
        assertEquals("ありがとう", text(activity, R.id.txt_aft_ts));
        shadowOf(fragment.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("ありがとう", shadowOf(fragment.tts).getLastSpokenText());
        // With activity checking on, an intent that nothing resolves throws instead of being
        // recorded; no recognizer is registered, so the next tap ends in a toast.
        shadowOf(app()).checkActivities(true);
        view(activity, R.id.txt_voice).performClick();
        assertEquals("ไม่รองรับภาษานี้", toastText());
    }

    @Test
    public void tappingAPhraseTranslatesIt() throws Exception {
        Prefs.putString(app(), "key", ACCEPTED);
        MainActivity activity = start();
        RecyclerView sections = view(activity, R.id.rcv1);
        assertEquals(8, sections.getAdapter().getItemCount());
        View section = sections.getChildAt(0);
        assertEquals("ราคา", ((TextView) section.findViewById(R.id.text_section)).getText().toString());
        View phrase = ((RecyclerView) section.findViewById(R.id.recyclerview_h)).getChildAt(0);
        String title = ((TextView) phrase.findViewById(R.id.text_title)).getText().toString();
        // Tapping a phrase's image copies its title into the input and its detail text, read
        // before the tap, into the result.
        phrase.findViewById(R.id.image_top).performClick();
        idleUntil(() -> !text(activity, R.id.txt_aft_ts).isEmpty());
        assertEquals(title, text(activity, R.id.txt_before_ts));
        assertEquals(((TextView) phrase.findViewById(R.id.text_detail)).getText().toString(), text(activity, R.id.txt_aft_ts));
    }

    @Test
    public void adsShowUntilTheRemoveAdsPurchaseIsPaid() throws Exception {
        MainActivity activity = start();
        TranslateFragment fragment = (TranslateFragment) shown(activity);
        // The translate screen's banner reports a loaded ad, and the fragment has recorded it in
        // adLoaded.
        assertEquals("Ad loaded", ((AdView) view(activity, R.id.adView)).getState());
        assertTrue(fragment.adLoaded);
        view(activity, R.id.txt_remove_ads).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Inappbuy.class.getName(), buy.getComponent().getClassName());
        // Under the default unpaid answer Inappbuy stores nothing, as the next line checks.
        Robolectric.buildActivity(Inappbuy.class, buy).setup();
        assertFalse(Prefs.isPurchased(app(), "ads", false));
        TestStore.answerPaid(true);
        try {
            Robolectric.buildActivity(Inappbuy.class, buy).setup();
        } finally {
            // Reset in finally so that later code sees the unpaid answer again even if setup
            // throws.
            TestStore.answerPaid(false);
        }
        assertTrue(Prefs.getBoolean(app(), "ads", false));
        // A fresh MainActivity reads the stored purchase: the banner is gone on the translate and
        // guide screens, and remove-ads in settings opens a dialog instead of starting Inappbuy
        // again.
        activity = start();
        assertEquals(View.GONE, view(activity, R.id.adView).getVisibility());
        activity.findViewById(R.id.tab_guide).performClick();
        idle();
        assertEquals(View.GONE, view(activity, R.id.adView).getVisibility());
        activity.findViewById(R.id.tab_settings).performClick();
        idle();
        view(activity, R.id.txt_remove_ads).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    static String nextUrl(Activity activity) {
        // Returns the data URI of the intent the activity started most recently and consumes it,
        // so each click is checked against its own intent.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void linksOpenTheirPages() throws Exception {
        MainActivity activity = start();
        view(activity, R.id.txt_hotel).performClick();
        // Translate, guide and settings each open the same hotel page from a different host.
        assertEquals("http://www.phrasebook-app.example/agoda_auto_japan1_thai.htm", nextUrl(activity));
        view(activity, R.id.txt_currency).performClick();
        assertEquals("https://www.superrichthailand.com/#!/th/currency#JPY", nextUrl(activity));
        activity.findViewById(R.id.tab_guide).performClick();
        idle();
        view(activity, R.id.txt_hotel).performClick();
        assertEquals("http://www.travel-guide.example/agoda_auto_japan1_thai.htm", nextUrl(activity));
        activity.findViewById(R.id.tab_settings).performClick();
        idle();
        view(activity, R.id.txt_hotel).performClick();
        assertEquals("http://www.travel-links.example/agoda_auto_japan1_thai.htm", nextUrl(activity));
        view(activity, R.id.txt_kkday).performClick();
        assertEquals("http://www.travel-links.example/kkday_japan_th.html", nextUrl(activity));
        view(activity, R.id.txt_rate_me).performClick();
        assertEquals("market://details?id=com.valreto.translation_thai", nextUrl(activity));
        // No store app: the web page opens instead
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        // A browser activity is registered for http view intents, and activity checking is then
        // turned on, so the store intent, which nothing handles, fails and the app opens the web
        // page instead.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app()).checkActivities(true);
        view(activity, R.id.txt_rate_me).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.valreto.translation_thai", nextUrl(activity));
    }

    static GoogleMap map(FragmentManager fragments) {
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((SupportMapFragment) fragments.findFragmentById(R.id.map)).getMapAsync(map::set);
        // The value is read right away, so this expects getMapAsync to have called back before
        // returning; otherwise it is null.
        return map.get();
    }

    static Marker marker(GoogleMap map, String title) {
        for (Marker marker : map.getMarkers()) {
            // Returns the first marker with exactly that title, or null when there is none.
            if (title.equals(marker.getTitle())) return marker;
        }
        return null;
    }

    // The device's location: at the first place of the data
    static LatLng feedLocation() throws InterruptedException {
        PhraseItem first = PhraseItem.items.get(0);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(first.getLatitude());
        fix.setLongitude(first.getLongitude());
        // The shadow LocationManager hands this location to its registered listeners, and idle
        // lets anything they post run.
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(fix);
        idle();
        return new LatLng(first.getLatitude(), first.getLongitude());
    }

    static View guidePlace(MainActivity activity) throws InterruptedException {
        activity.findViewById(R.id.tab_guide).performClick();
        idle();
        RecyclerView sections = view(activity, R.id.rcv1);
        // There are five guide sections, the first headed Tokyo Mini Travel Guide, and its first
        // place is returned.
        assertEquals(5, sections.getAdapter().getItemCount());
        View tokyo = sections.getChildAt(0);
        assertEquals("Tokyo Mini Travel Guide", ((TextView) tokyo.findViewById(R.id.text_section)).getText().toString());
        return ((RecyclerView) tokyo.findViewById(R.id.recyclerview_h)).getChildAt(0);
    }

    @Test
    public void guidePlaceOpensItsMapAndItsPopup() throws Exception {
        MainActivity activity = start();
        View place = guidePlace(activity);
        String name = ((TextView) place.findViewById(R.id.text_title)).getText().toString();
        place.findViewById(R.id.image_top).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(google_map_detail.class.getName(), detail.getComponent().getClassName());
        // The intent carries the place's name and the latitude of the first entry in
        // PhraseItem.items, compared exactly with a delta of 0.
        assertEquals(name, detail.getStringExtra("name"));
        assertEquals(PhraseItem.items.get(0).getLatitude(), detail.getDoubleExtra("lat", 0), 0);
        place.findViewById(R.id.text_detail).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Tapping the detail text opens a popup titled with the same name.
        assertEquals(name, ((TextView) popup.findViewById(R.id.pop_title)).getText().toString());
    }

    @Test
    public void mapDetailShowsThePlaceItWasOpenedFor() throws Exception {
        MainActivity activity = start();
        View place = guidePlace(activity);
        place.findViewById(R.id.image_top).performClick();
        google_map_detail detail = Robolectric.buildActivity(google_map_detail.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        GoogleMap map = map(detail.getSupportFragmentManager());
        Marker marker = map.getMarkers().get(0);
        assertEquals(PhraseItem.items.get(0).getName(), marker.getTitle());
        assertEquals(PhraseItem.items.get(0).getAddress(), marker.getSnippet());
        // The camera is centred on the one marker the detail screen added.
        assertEquals(marker.getPosition(), map.getCameraPosition().target);
    }

    @Test
    public void mapListAsksForTheLocationPermission() throws Exception {
        MainActivity activity = start();
        view(activity, R.id.txt_map).performClick();
        google_map_list list = Robolectric.buildActivity(google_map_list.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Without the permission granted, opening the list first asks for fine location.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, shadowOf(list).getLastRequestedPermission().requestedPermissions);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric does not answer the request, so the test grants the permission and calls the
        // result method itself.
        list.onRequestPermissionsResult(98, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        feedLocation();
        // After the grant and a location, the map shows markers.
        assertFalse(map(list.getSupportFragmentManager()).getMarkers().isEmpty());
    }

    @Test
    public void mapListShowsEveryPlaceWithItsDistance() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = start();
        view(activity, R.id.txt_map).performClick();
        ActivityController<google_map_list> list = Robolectric.buildActivity(google_map_list.class, shadowOf(activity).getNextStartedActivity()).setup();
        list.pause().resume(); // the user leaves the screen and comes back
        feedLocation();
        LatLng here = feedLocation(); // a later fix shows the places again, once each
        GoogleMap map = map(list.get().getSupportFragmentManager());
        int shown = 0;
        // At this point each marker's title is a count, and the sum must cover every place exactly
        // once; for example, titles "3" and "2" would stand for five places.
        for (Marker marker : map.getMarkers()) shown += Integer.parseInt(marker.getTitle());
        assertEquals(PhraseItem.items.size(), shown);
        // At zoom 16 around the fed location, the places can be found by their names.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 16));
        // The first place is where the device is, so its distance snippet ends in 0m.
        assertEquals("ระยะทาง(เส้นตรง)：0m", marker(map, PhraseItem.items.get(0).getName()).getSnippet());
        // The second place's snippet must end in a whole number of kilometres that starts with a
        // nonzero digit.
        assertTrue(marker(map, PhraseItem.items.get(1).getName()).getSnippet().matches("ระยะทาง\\(เส้นตรง\\)：[1-9][0-9]*km"));
        LatLng tower = new LatLng(35.6586, 139.7454);
        // Clicking a point of interest adds a marker with its name at its position and centres the
        // camera there at zoom 16.
        map.performPoiClick(new PointOfInterest(tower, "poi", "Tokyo Tower"));
        assertEquals(tower, marker(map, "Tokyo Tower").getPosition());
        assertEquals(tower, map.getCameraPosition().target);
        assertEquals(16, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void placesTabShowsPhotoClustersAndPopups() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = start();
        activity.findViewById(R.id.tab_map).performClick();
        idle();
        LatLng here = feedLocation();
        GoogleMap map = map(activity.getSupportFragmentManager());
        Marker cluster = map.getMarkers().get(0);
        // A cluster marker has no title but does have an icon bitmap.
        assertNull(cluster.getTitle());
        assertNotNull(cluster.getIcon().getBitmap());
        float zoom = map.getCameraPosition().zoom;
        // Tapping a cluster shows a toast starting with "รวม" and zooms in.
        cluster.getView().performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("รวม"));
        assertTrue(map.getCameraPosition().zoom > zoom);
        PhraseItem first = PhraseItem.items.get(0);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 16));
        // Single places are titled with their distance appended, here " : 0m", since the device
        // sits on the first place.
        Marker place = marker(map, first.getTitle() + " : 0m");
        place.getView().performClick();
        // Tapping the marker and then its info window opens the popup with the same title.
        place.getInfoWindowView().performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(first.getTitle() + " : 0m", ((TextView) popup.findViewById(R.id.pop_title)).getText().toString());
        // A point of interest away from the data still gets a marker of its own.
        map.performPoiClick(new PointOfInterest(new LatLng(35.0, 135.0), "poi", "Temple"));
        assertNotNull(marker(map, "Temple"));
    }

    @Test
    public void placesTabShowsPlacesWithoutAFixAndTakesFixesAgainAfterAPause() throws Exception {
        // No permission is granted here, unlike the other map tests.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.tab_map).performClick();
        idle();
        GoogleMap map = map(activity.getSupportFragmentManager());
        PhraseItem first = PhraseItem.items.get(0);
        LatLng place = new LatLng(first.getLatitude(), first.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 16));
        assertNotNull(marker(map, first.getTitle())); // no location permission: the places show without distances
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller.pause().resume(); // granted on another screen, then back here
        feedLocation();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 16));
        // After the resume the screen takes location updates again, so the first place's title
        // gains its distance.
        assertNotNull(marker(map, first.getTitle() + " : 0m"));
    }

    @Test
    public void settingsSwitchesAreKeptAndShownAgain() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.tab_settings).performClick();
        idle();
        Switch notify = view(activity, R.id.switch_notify_result);
        Switch push = view(activity, R.id.switch_push_notify);
        // Each switch acts at once: notify controls whether in-app messages are suppressed, and
        // push subscribes to the day_notify topic.
        notify.setChecked(true);
        assertFalse(FirebaseInAppMessaging.getInstance().areMessagesSuppressed());
        push.setChecked(true);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("day_notify"));
        // A fresh activity must show both switches still on, read back from the prefs.
        activity = start();
        activity.findViewById(R.id.tab_settings).performClick();
        idle();
        notify = view(activity, R.id.switch_notify_result);
        push = view(activity, R.id.switch_push_notify);
        assertTrue(notify.isChecked() && push.isChecked());
        notify.setChecked(false);
        push.setChecked(false);
        assertTrue(FirebaseInAppMessaging.getInstance().areMessagesSuppressed());
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("day_notify"));
        // A default of true means a missing key would also fail this check, so it proves that
        // false was stored under notify_result and push_day.
        assertFalse(Prefs.getBoolean(app(), "notify_result", true) || Prefs.getBoolean(app(), "push_day", true));
    }
}
