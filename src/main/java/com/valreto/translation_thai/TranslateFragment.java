/*
 * Runs the Thai/Japanese translation screen. A text box sends its text to a translation client on
 * a background task, and the result can be shown, spoken aloud or started from voice input.
 * onCreateView wires everything: it groups the shared Thai phrase table into category sections for
 * the RecyclerView, whose taps fill the source box and fire the translate button. It also attaches
 * the handlers for translating, swapping languages, speech, ad removal and external links.
 * Translation needs an API key kept in Prefs; when that key is empty, fetchApiKey downloads it and
 * starts the TranslateTask from its callback. The sourceLang, targetLang and locale fields are
 * shared by the swap handler, the task and the speech engine, and speakOnResult carries a voice
 * request from onActivityResult to the task's result handler.
 */
package com.valreto.translation_thai;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valreto.translation_thai.util.Inappbuy;
import com.valreto.translation_thai.util.Prefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment holding the translator UI; its state lives in fields so that the click handlers, the
 * background task and the lifecycle callbacks can all reach the same views, languages and engines.
 */
public class TranslateFragment extends Fragment {
    private AdView adView;

    private EditText sourceText;
    private TextView resultText;
    private TextView translateButton;
    private TextView speakButton;
    private TextView removeAdsText;
    private TextView switchButton;
    private TextView sourceLangLabel;
    private TextView targetLangLabel;
    private TextView voiceText,hotelText,currencyText,mapText;

    /**
     * Captured once in onCreateView and reused by the dialogs, toasts, ads, intents and
     * text-to-speech created later, so none of them work before the view has been created.
     */
    Context context;
    /**
     * Replaced with a new client on every translation, built from whatever apiKey holds at that
     * moment.
     */
    TranslateClient translator;

    /**
     * Speech engine rebuilt on every press of the speak button; the old one is shut down first,
     * and onPause and onDestroy also stop and shut it down.
     */
    TextToSpeech tts;

    private InterstitialAd interstitialAd;
    /**
     * Spinner shown while a TranslateTask runs; onPreExecute creates it and dismissProgress sets
     * the field back to null.
     */
    ProgressDialog progressDialog;

    RecyclerView recyclerView;

    /**
     * Language given to the speech engine. The swap handler keeps it equal to targetLang, so the
     * engine speaks the language of the result text.
     */
    Locale locale;
    /**
     * Empty until a key has been read from Prefs or fetched; the translate handler uses emptiness
     * to decide whether to call fetchApiKey first.
     */
    String apiKey;

    int indexA = 0, indexB = 0;
    private int pageOffset = 0;

    private boolean autoSpeak = true;
    private boolean autoTranslate = true;

    /**
     * Threshold for the interstitial roll in showResult; with the 1..99 roll there, the value 15
     * matches rolls 1 to 14, so 14 of 99 outcomes.
     */
    private int adChancePercent = 15;

    // Default languages
    String sourceLang = "th";
    /**
     * Paired with sourceLang and sent to TranslateClient.translate; the swap handler always
     * changes both together, so they never hold the same code.
     */
    String targetLang = "ja";

    // Phrase categories
    private List<PhraseItem> foodPhrases = new ArrayList<>();
    private List<PhraseItem> drinkPhrases = new ArrayList<>();
    private List<PhraseItem> hotelPhrases = new ArrayList<>();
    private List<PhraseItem> sightseeingPhrases = new ArrayList<>();
    private List<PhraseItem> emergencyPhrases = new ArrayList<>();
    private List<PhraseItem> allThaiPhrases = new ArrayList<>();
    private List<PhraseItem> pricePhrases = new ArrayList<>();
    private List<PhraseItem> conversationPhrases = new ArrayList<>();
    private List<PhraseItem> trainPhrases = new ArrayList<>();

    private List<PhraseItem> allCityPhrases = new ArrayList<>();
    private List<PhraseItem> tokyoPhrases = new ArrayList<>();
    private List<PhraseItem> osakaPhrases = new ArrayList<>();
    private List<PhraseItem> kyotoPhrases = new ArrayList<>();

    private long lastRequestTime = 0L;

    /**
     * Set only by the interstitial listener. When the ad-free flag is on, no interstitial is
     * loaded, this stays false and showResult never calls showInterstitialAd.
     */
    boolean adLoaded = false;
    // Set by voice input: the result is spoken once its translation is in
    private boolean speakOnResult = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Inflated without a parent, so the layout's own root parameters are not resolved against
        // the container.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.content_list_translate, null);

        // Default TTS locale setting
        locale = new Locale("ja");

        // Initialize views
        recyclerView = view.findViewById(R.id.rcv1);
        sourceText = view.findViewById(R.id.txt_before_ts);
        resultText = view.findViewById(R.id.txt_aft_ts);
        hotelText = view.findViewById(R.id.txt_hotel);
        voiceText = view.findViewById(R.id.txt_voice);
        mapText = view.findViewById(R.id.txt_map);
        translateButton = view.findViewById(R.id.btn_translate);
        speakButton = view.findViewById(R.id.btn_voice);
        currencyText = view.findViewById(R.id.txt_currency);
        switchButton = view.findViewById(R.id.btn_switch);
        removeAdsText = view.findViewById(R.id.txt_remove_ads);
        sourceLangLabel = view.findViewById(R.id.lb_cn);
        targetLangLabel = view.findViewById(R.id.lb_th);

        // Load flags
        Drawable thaiFlag = ContextCompat.getDrawable(context, R.drawable.icons_thai_48);
        Drawable japanFlag = ContextCompat.getDrawable(context, R.drawable.icon_japan);
        sourceLangLabel.setCompoundDrawablesWithIntrinsicBounds(thaiFlag, null, null, null);
        targetLangLabel.setCompoundDrawablesWithIntrinsicBounds(japanFlag, null, null, null);
        resultText.setCompoundDrawablesWithIntrinsicBounds(japanFlag, null, null, null);

        // Banner ad setup
        adView = view.findViewById(R.id.adView);
        // The Prefs flag "ads" being true means ads have been removed: the banner and the
        // remove-ads link are hidden, and no interstitial is loaded.
        if (!Prefs.getBoolean(context, "ads", false)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            loadInterstitialAd();
        } else {
            adView.setVisibility(View.GONE);
            removeAdsText.setVisibility(View.GONE);
        }
        // Read once here; fetchApiKey later updates both this field and Prefs, so later
        // translations in this fragment use the new key.
        apiKey = Prefs.getString(context, "key", "");
        // Initialize adapters and data lists
        ArrayList<GuideSection> phraseList = new ArrayList<>();
        ArrayList<String> nameList = new ArrayList<>();
        ArrayList<Integer> imageId = new ArrayList<>();

        foodPhrases = new ArrayList<>();
        hotelPhrases = new ArrayList<>();
        sightseeingPhrases = new ArrayList<>();
        drinkPhrases = new ArrayList<>();
        pricePhrases = new ArrayList<>();
        trainPhrases = new ArrayList<>();
        allThaiPhrases = new ArrayList<>();
        allCityPhrases = new ArrayList<>();
        tokyoPhrases = new ArrayList<>();
        osakaPhrases = new ArrayList<>();
        kyotoPhrases = new ArrayList<>();
        emergencyPhrases = new ArrayList<>();
        conversationPhrases = new ArrayList<>();

        // Points at the shared PhraseItem.thaiPhrases list rather than a copy, which makes the
        // empty list created just above irrelevant.
        allThaiPhrases= PhraseItem.thaiPhrases;
        allCityPhrases= PhraseItem.cityPhrases;

        // Group Thai phrases by their category
        for(int x=0;x<allThaiPhrases.size();x++){
          // The checks are independent ifs with different labels, so each phrase lands in at most
          // one list; a phrase whose category matches none of the eight labels shows in no
          // section.
          if(allThaiPhrases.get(x).getCategory().equals("อาหาร"))  {
              foodPhrases.add(allThaiPhrases.get(x));
          }
            if(allThaiPhrases.get(x).getCategory().equals("เครื่องดื่ม"))  {
                drinkPhrases.add(allThaiPhrases.get(x));
            }
            if(allThaiPhrases.get(x).getCategory().equals("โรงแรม"))  {
                hotelPhrases.add(allThaiPhrases.get(x));
            }
            if(allThaiPhrases.get(x).getCategory().equals("ท่องเที่ยว"))  {
                sightseeingPhrases.add(allThaiPhrases.get(x));
            }
            if(allThaiPhrases.get(x).getCategory().equals("ฉุกเฉิน"))  {
                emergencyPhrases.add(allThaiPhrases.get(x));
            }
            if(allThaiPhrases.get(x).getCategory().equals("ราคา"))  {
                pricePhrases.add(allThaiPhrases.get(x));
            }
            if(allThaiPhrases.get(x).getCategory().equals("บทสนทนา"))  {
                conversationPhrases.add(allThaiPhrases.get(x));
            }
            if(allThaiPhrases.get(x).getCategory().equals("รถไฟ"))  {
                trainPhrases.add(allThaiPhrases.get(x));
            }
        }

        // Group city-specific phrases
        for(int x=0;x<allCityPhrases.size();x++){
            // Category labels here are city names; each city phrase goes into at most one of the
            // three city lists.
            if(allCityPhrases.get(x).getCategory().equals("Tokyo"))  {
                tokyoPhrases.add(allCityPhrases.get(x));
            }
            if(allCityPhrases.get(x).getCategory().equals("Osaka"))  {
                osakaPhrases.add(allCityPhrases.get(x));
            }
            if(allCityPhrases.get(x).getCategory().equals("Kyoto"))  {
                kyotoPhrases.add(allCityPhrases.get(x));
            }

        }

        // Build nested sections for the RecyclerView
        // ---- Price Section ----
        if (pricePhrases.size() > 0) {
            // Every section has the same shape: each PhraseItem becomes a ListItem of title,
            // description and image, and the section is added only if its list is non-empty.
            // Sections appear in the order they are added: price, food, drink, hotel, sightseeing,
            // train, conversation, emergency.
            ArrayList<ListItem> items = new ArrayList<>();
            for (int y = 0; y < pricePhrases.size(); y++) {
                items.add(new ListItem(
                        pricePhrases.get(y).getTitle(),
                        pricePhrases.get(y).getDescription(),
                        pricePhrases.get(y).getImageRes()
                ));
            }

            // The section title is the same Thai label that was used to filter the phrases, so a
            // section's heading matches its category.
            phraseList.add(new GuideSection("ราคา", items));
        }

        // ---- Food Section ----
        if (foodPhrases.size() > 0) {
            ArrayList<ListItem> items = new ArrayList<>();
            for (int x = 0; x < foodPhrases.size(); x++) {
                items.add(new ListItem(
                        foodPhrases.get(x).getTitle(),
                        foodPhrases.get(x).getDescription(),
                        foodPhrases.get(x).getImageRes()
                ));
            }

            phraseList.add(new GuideSection("อาหาร", items));
        }

        // ---- Drink Section ----
        if (drinkPhrases.size() > 0) {
            ArrayList<ListItem> items = new ArrayList<>();
            for (int i = 0; i < drinkPhrases.size(); i++) {
                items.add(new ListItem(
                        drinkPhrases.get(i).getTitle(),
                        drinkPhrases.get(i).getDescription(),
                        drinkPhrases.get(i).getImageRes()
                ));
            }

            phraseList.add(new GuideSection("เครื่องดื่ม", items));
        }

        // ---- Hotel Section ----
        if (hotelPhrases.size() > 0) {
            ArrayList<ListItem> items = new ArrayList<>();
            for (int i = 0; i < hotelPhrases.size(); i++) {
                items.add(new ListItem(
                        hotelPhrases.get(i).getTitle(),
                        hotelPhrases.get(i).getDescription(),
                        hotelPhrases.get(i).getImageRes()
                ));
            }

            phraseList.add(new GuideSection("โรงแรม", items));
        }

        // ---- Sightseeing Section ----
        if (sightseeingPhrases.size() > 0) {
            ArrayList<ListItem> items = new ArrayList<>();
            for (int i = 0; i < sightseeingPhrases.size(); i++) {
                items.add(new ListItem(
                        sightseeingPhrases.get(i).getTitle(),
                        sightseeingPhrases.get(i).getDescription(),
                        sightseeingPhrases.get(i).getImageRes()
                ));
            }

            phraseList.add(new GuideSection("ท่องเที่ยว", items));
        }

        // ---- Train Section ----
        if (trainPhrases.size() > 0) {
            ArrayList<ListItem> items = new ArrayList<>();
            for (int i = 0; i < trainPhrases.size(); i++) {
                items.add(new ListItem(
                        trainPhrases.get(i).getTitle(),
                        trainPhrases.get(i).getDescription(),
                        trainPhrases.get(i).getImageRes()
                ));
            }

            phraseList.add(new GuideSection("รถไฟ", items));
        }

        // ---- Conversation Section ----
        if (conversationPhrases.size() > 0) {
            ArrayList<ListItem> items = new ArrayList<>();
            for (int i = 0; i < conversationPhrases.size(); i++) {
                items.add(new ListItem(
                        conversationPhrases.get(i).getTitle(),
                        conversationPhrases.get(i).getDescription(),
                        conversationPhrases.get(i).getImageRes()
                ));
            }

            phraseList.add(new GuideSection("บทสนทนา", items));
        }

        // ---- Emergency Section ----
        if (emergencyPhrases.size() > 0) {
            ArrayList<ListItem> items = new ArrayList<>();
            for (int i = 0; i < emergencyPhrases.size(); i++) {
                items.add(new ListItem(
                        emergencyPhrases.get(i).getTitle(),
                        emergencyPhrases.get(i).getDescription(),
                        emergencyPhrases.get(i).getImageRes()
                ));
            }

            phraseList.add(new GuideSection("ฉุกเฉิน", items));
        }



        // Register adapter with click listeners
        if (phraseList.size() > 0) {
            // The adapter is only attached when at least one section exists, so with an empty
            // phrase table the list keeps no adapter.
            GuideSectionAdapter adapter = new GuideSectionAdapter(context, phraseList);
            adapter.setListener(new GuideSectionAdapter.SelectionListener() {
                @Override
                public void onItemSelected(String str) {
                    // A tapped phrase reuses the normal translate path through performClick, so it
                    // gets the same empty-text check, keyboard hiding and key fetch as a manual
                    // press.
                    if (!str.isEmpty()) {
                        sourceText.setText(str);
                        translateButton.performClick();
                    }
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }

        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box shows a warning toast and nothing else; no request or key fetch
                // starts.
                if (sourceText.getText().toString().isEmpty()) {
                    showToast("กรุณากรอกข้อความที่จะแปล");
                } else {
                    // Hide keyboard after clicking translate
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    // The keyboard is hidden before the request so that the spinner and the result
                    // are not covered.
                    if (imm != null) {
                       imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    }

                    String text = sourceText.getText().toString();
                    // With no key yet, the translation is not started here; fetchApiKey starts it
                    // from its callback after the key download, so one press still ends in one
                    // translation.
                    if (apiKey.equals("")) {
                        showToast("Geting Data from server...");
                        fetchApiKey();
                    } else {
                        // Each press starts a fresh AsyncTask, because an AsyncTask instance can
                        // only be executed once.
                        new TranslateTask().execute(new String[]{text});
                    }
                }
            }
        });

        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text is the only record of the direction. Thai as the source flips to
                // Japanese to Thai; any other text resets to Thai to Japanese.
                if (sourceLangLabel.getText().toString().equals("ภาษาไทย")) {
                    sourceLangLabel.setText("ภาษาญี่ปุ่น");
                    sourceLangLabel.setCompoundDrawablesWithIntrinsicBounds(japanFlag, null, null, null);
                    sourceLangLabel.setBackgroundColor(Color.BLUE);

                    targetLangLabel.setText("ภาษาไทย");
                    targetLangLabel.setBackgroundColor(Color.MAGENTA);
                    targetLangLabel.setCompoundDrawablesWithIntrinsicBounds(thaiFlag, null, null, null);

                    // Language codes, speech locale, label colours and the flag on the result box
                    // are switched together, so the translation direction and the spoken language
                    // stay matched.
                    sourceLang = "ja";
                    targetLang = "th";
                    locale = new Locale("th");
                    resultText.setCompoundDrawablesWithIntrinsicBounds(thaiFlag, null, null, null);
                } else {
                    sourceLangLabel.setText("ภาษาไทย");
                    sourceLangLabel.setBackgroundColor(Color.MAGENTA);
                    sourceLangLabel.setCompoundDrawablesWithIntrinsicBounds(thaiFlag, null, null, null);

                    targetLangLabel.setText("ภาษาญี่ปุ่น");
                    targetLangLabel.setBackgroundColor(Color.BLUE);
                    targetLangLabel.setCompoundDrawablesWithIntrinsicBounds(japanFlag, null, null, null);

                    sourceLang = "th";
                    targetLang = "ja";
                    locale = new Locale("ja");
                    resultText.setCompoundDrawablesWithIntrinsicBounds(japanFlag, null, null, null);
                }
            }
        });

        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check is on the source box, but speakResult reads the result box, so a
                // filled source with no translation yet speaks the current result text, which may
                // be empty.
                if (sourceText.getText().toString().isEmpty()) {
                    showToast("กรุณากรอกข้อความที่จะแปล");
                } else {
                    // Shutting down the previous engine before creating a new one keeps only one
                    // engine alive and lets a changed locale take effect.
                    if (tts != null) {
                        tts.shutdown();
                    }
                    // Speech can only start from onInit, because the engine is not ready until
                    // that callback reports success.
                    tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status == TextToSpeech.SUCCESS) {
                                // setLanguage reports a missing or unsupported language through
                                // its return code; either case shows a toast instead of speaking.
                                int result = tts.setLanguage(locale);
                                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                    showToast("ไม่รองรับการออกเสียงของภาษานี้");
                                } else {
                                    speakResult();
                                }
                            } else {
                                showToast("คอมโพเนนต์เสียง TTS ไม่สามารถเริ่มต้นได้!");
                            }
                        }
                    });
                }
            }
        });

        voiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVoiceInput();
            }
        });

        removeAdsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same ad-free flag decides between opening the purchase screen and a dialog
                // saying the purchase is already done.
                if (!Prefs.getBoolean(context, "ads", false)) {
                    Intent intent = new Intent(context, Inappbuy.class);
                    startActivity(intent);
                } else {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1.setTitle("คุณได้ซื้อสินค้าแล้ว");
                    builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder1.create().show();
                }
            }
        });

        hotelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.phrasebook-app.example/agoda_auto_japan1_thai.htm"));
                startActivity(intent);
            }
        });

        currencyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.superrichthailand.com/#!/th/currency#JPY"));
                startActivity(intent);
            }
        });

        mapText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map screen is opened with the city extra "all" and started through the
                // captured context rather than the fragment.
                Intent intent1 = new Intent(context, google_map_list.class);
                intent1.putExtra("city", "all");
                context.startActivity(intent1);
            }
        });

        return view;
    }


    private void startVoiceInput() {
        // The recognizer language defaults to Thai and switches to Japanese only when the source
        // label shows Japanese, so it follows the direction chosen by the swap button.
        String lang = "th";
        if(sourceLangLabel.getText().toString().equals("ภาษาไทย"))   {
            lang = "th";
        }
        if(sourceLangLabel.getText().toString().equals("ภาษาญี่ปุ่น")){
            lang = "ja";
        }


        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognizer gets the same code style as sourceLang, so the speech is recognised in
        // the language being translated from.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,lang);


        if(sourceLangLabel.getText().toString().equals("ภาษาไทย"))
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"ภาษาไทย");

        if(sourceLangLabel.getText().toString().equals("ภาษาญี่ปุ่น"))
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"日本语");



        try {
            // Request code 100 is the value onActivityResult checks; a device without a
            // speech-recognition activity throws ActivityNotFoundException, which is shown as a
            // toast.
            startActivityForResult(intent,100);
        }catch (ActivityNotFoundException aNFE){
            showToast("ไม่รองรับภาษานี้");
        }



    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only the recognizer result is handled; other request codes and cancelled or data-less
        // results leave the source box unchanged.
        if(requestCode == 100){
            if(resultCode == Activity.RESULT_OK && data != null){
                ArrayList<String>  result =  data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Only the first candidate of the recognizer's list is used.
                sourceText.setText(result.get(0));
                //进行翻译
                translateButton.performClick();
                // Setting the flag after performClick still works, because the translation
                // finishes on a later callback; showResult reads it then, presses speak, and
                // clears it.
                speakOnResult = true;
            }
        }

    }


    private void speakResult(){
        // Speaks whatever the result box holds, using the engine created by the speak button; it
        // is only called from that engine's onInit.
        String toSpeak = resultText.getText().toString();
        // From API 21 the four-argument speak overload is used, otherwise the older three-argument
        // one; both flush anything already queued.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 21 以後才可使用
            tts.speak(toSpeak,TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            tts.speak(toSpeak,TextToSpeech.QUEUE_FLUSH, null);
        }

    }

    /**
     * Dismisses the spinner only when it is showing and its underlying Activity is neither
     * finishing nor destroyed, and clears the field either way, so a later task creates a new
     * dialog.
     */
    private void dismissProgress(ProgressDialog progressDialog) {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                //get the Context object that was used to great the progressDialog
                Context context = ((ContextWrapper) progressDialog.getContext()).getBaseContext();
                //if the Context used here was an activity AND it hasn't been finished or destroyed
                //then dismiss it
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        dismissDialog(progressDialog);
                } else //if the Context used wasn't an Activity, then dismiss it too
                    dismissDialog(progressDialog);
            }
            // Cleared even when the dialog was not dismissed, so the fragment never holds on to a
            // dialog from an earlier task.
            this.progressDialog = null;
        }
    }

    /**
     * Any exception from dismiss is swallowed, so a dialog whose window is already gone does not
     * crash the result handler.
     */
    public void dismissDialog(ProgressDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    private void loadInterstitialAd() {
        // One interstitial is created per view creation, and the same object is reloaded after
        // each close.
        interstitialAd = new InterstitialAd(context);

        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The flag only records that some ad has loaded; showInterstitialAd still checks
                // isLoaded before showing.
                adLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int n) {
                adLoaded = false;
            }

            @Override
            public void onAdOpened() {
            }

            // Reloading on close keeps an ad ready for the next successful translation.
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }

    public void showInterstitialAd() {
        // Does nothing if no ad is ready, so calling it never blocks the result from being shown.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

        }
    }

    /**
     * Downloads the API key with an asynchronous Retrofit call and then starts the translation of
     * the current source text. The fetch itself needs no prior key.
     */
    private void fetchApiKey() {
        try{
            LottoService lottoService =
                    ApiClient.getClient().create(LottoService.class);

            // The argument 1983 is passed as it stands to the service call.
            Call<KeyEntry> call = lottoService.get_ini(1983);

            call.enqueue(new Callback<KeyEntry>() {
                @Override
                public void onResponse(Call<KeyEntry> call, Response<KeyEntry> response) {


                    KeyEntry keyEntry = response.body();
                    // A failed HTTP status or an empty body leaves apiKey unchanged, but the
                    // translation below still runs; with an empty key that translation reaches the
                    // task's error path.
                    if (response.isSuccessful() && keyEntry != null) {

                        String str = keyEntry.key;
                                // The served key is reordered as head, tail, middle. For a
                                // 20-character key made of A to T: head ABCDEF, middle GHIJKLMNO,
                                // tail PQRST, stored as ABCDEFPQRSTGHIJKLMNO.
                                if(str.length()>5) {

                                    // Reorder the served key: first 6 chars, then the tail from 15, then chars 6..15
                                    String head = str.substring(0, 6);

                                    String middle = str.substring(6, 15);

                                    String tail = str.substring(15,str.length());
                                    str = head + tail + middle;
                                    // Saved in Prefs so later views read it in onCreateView, and
                                    // set on the field so this translation uses it right away.
                                    Prefs.putString(context, "key", str);
                                    apiKey = str;
                                }

                    }

                    // The translation asked for waits for the key
                    new TranslateTask().execute(new String[]{sourceText.getText().toString()});

                }

                @Override
                public void onFailure(Call<KeyEntry> call, Throwable t) {
                    // Only network I/O failures show a toast; other failures end silently and no
                    // translation starts.
                    if (t instanceof IOException)
                    {
                        showToast("กรุณาตรวจสอบการเชื่อมต่อเครือข่าย...");
                    }
                }

            });
        }catch (Exception e){
        }

    }
    /**
     * Shared warning toast: custom layout with a warning icon, centred and shifted 150 pixels
     * down, shown for the short duration.
     */
    private void showToast(String msg){

        LayoutInflater inflater = LayoutInflater.from(context);
        View toastView = inflater.inflate(R.layout.mytoast_layout, null, false);

        ImageView imageView = toastView.findViewById(R.id.custom_toast_icon);
        imageView.setImageResource(R.mipmap.icon_warning);
        TextView text = toastView.findViewById(R.id.custom_toast_text);
        text.setText(msg);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL,0,150);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * One translation: the spinner on the main thread, the network call on a worker thread, then
     * result handling back on the main thread.
     */
    private class TranslateTask extends AsyncTask<String, Void, String> {
        /**
         * Runs on the worker thread; any exception becomes a null result, which showResult reports
         * as a server error.
         */
        protected String translateText(String... source) {
            try {
                String userSentence = source[0];
                // The client is built from the current apiKey and language fields, so a swap or
                // key fetch done before execute is picked up.
                translator = new TranslateClient(apiKey);
                String translateResult = translator.translate(userSentence, sourceLang, targetLang);
                // A fixed 200 ms pause before returning, which keeps the spinner up at least that
                // long after the response.
                Thread.sleep(200);
                return translateResult;
            } catch (Exception e) {
                if (progressDialog.isShowing() && progressDialog != null) {
                    progressDialog.dismiss();
                }
                return null;
            }
        }

        /**
         * Runs on the main thread with the worker's result: null and the two marker strings each
         * produce a toast, and anything else is treated as the translated text.
         */
        protected void showResult(String translatedText) {

            // The spinner is dismissed before any toast or result, so it never covers them.
            dismissProgress(progressDialog);
            if (translatedText == null) {
                showToast("Server Error...");
            } else if(translatedText.equals("networkerr")){
                showToast("กรุณาตรวจสอบการเชื่อมต่อเครือข่าย...");

            } else if(translatedText.equals("nores")){
                showToast("กรุณาตรวจสอบการเชื่อมต่อเครือข่าย...");

            } else {
                Random random = new Random();
                // nextInt(99) gives 0..98; the modulo leaves that unchanged and adding 1 gives
                // 1..99. Example: a draw of 13 becomes 14, which is below 15, so the ad is shown
                // if one is loaded.
                int randomNumber = random.nextInt(99) % 99 + 1;
                if (randomNumber < adChancePercent && adLoaded) {
                    showInterstitialAd();
                }
                resultText.setText(translatedText);
                // Set only by voice input, so typed or tapped phrases are not spoken
                // automatically.
                if (speakOnResult) {
                    speakButton.performClick();
                }
            }
            // Reset on every outcome, errors included, so a failed voice translation does not make
            // the next typed one speak.
            speakOnResult = false;

        }

        /**
         * Forwards to the base onProgressUpdate.
         */
        protected void reportProgress(Void... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPreExecute() {
            // Created on the main thread before doInBackground, and stored in the shared field
            // that translateText and dismissProgress use.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("กำลังแปล...");
            progressDialog.show();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Delegates to translateText so that the request logic and its error handling stay
            // together.
            return translateText(strings);
        }

        @Override
        protected void onPostExecute(String s) {
            // Hands the result to showResult, which does all the UI work for the task.
            showResult(s);
            super.onPostExecute(s);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            reportProgress(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner along with the fragment, matching the pause in onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner, then stops and shuts down any speech engine before the fragment is
        // destroyed.
        if (adView != null) {
            adView.destroy();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        // Speech is stopped and its engine shut down on pause; the next press of the speak button
        // creates a new one.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

}
