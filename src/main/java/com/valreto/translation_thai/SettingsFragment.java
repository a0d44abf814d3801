/*
 * Handles the settings screen: an entry to remove ads, one to rate the app, two entries that open
 * fixed web pages, and two switches. Each switch starts from its stored Prefs value (false when
 * unset). On change, it writes the preference and toggles the matching Firebase feature. Those are
 * in-app message suppression for "notify_result" and the "day_notify" topic subscription for
 * "push_day". Views and listeners are all set up in onCreateView.
 */
package com.valreto.translation_thai;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valreto.translation_thai.util.Inappbuy;
import com.valreto.translation_thai.util.Prefs;

public class SettingsFragment extends Fragment {
    private TextView hotelText;
    private TextView kkdayText;
    Context context;
    Switch notifyResultSwitch;
    Switch pushNotifySwitch;
    private TextView rateMeText;
    private TextView removeAdsText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fb_setting, container, false);
        this.context = getContext();
        this.removeAdsText = rootView.findViewById(R.id.txt_remove_ads);
        this.rateMeText = rootView.findViewById(R.id.txt_rate_me);
        this.hotelText = rootView.findViewById(R.id.txt_hotel);
        this.kkdayText = rootView.findViewById(R.id.txt_kkday);
        this.notifyResultSwitch = rootView.findViewById(R.id.switch_notify_result);
        this.pushNotifySwitch = rootView.findViewById(R.id.switch_push_notify);
        this.removeAdsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the "ads" purchase is recorded, the user gets a dialog instead of a second
                // trip to the purchase screen.
                if (Prefs.isPurchased(SettingsFragment.this.context, "ads", false)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsFragment.this.context);
                    builder.setTitle("Already Purchased");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    return;
                }
                SettingsFragment.this.startActivity(new Intent(SettingsFragment.this.context, Inappbuy.class));
            }
        });
        this.rateMeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through rateApp, which falls back to a web page when no store app is
                // installed.
                SettingsFragment.this.rateApp(v);
            }
        });
        this.hotelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed web address through any app that can view it.
                SettingsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.travel-links.example/agoda_auto_japan1_thai.htm")));
            }
        });
        this.kkdayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.travel-links.example/kkday_japan_th.html")));
            }
        });
        // The stored state is applied before the listener is attached, so setting it does not
        // write the preference back or call Firebase.
        this.notifyResultSwitch.setChecked(Prefs.getBoolean(this.context, "notify_result", false));
        this.notifyResultSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written only inside this check, so it changes only when the
                // Firebase instance is available.
                if (FirebaseInAppMessaging.getInstance() != null) {
                    // Checked means in-app messages are shown, so suppression is turned off.
                    // Unchecked records false and suppresses them.
                    if (isChecked) {
                        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false);
                        Prefs.putBoolean(SettingsFragment.this.context, "notify_result", true);
                        return;
                    }
                    Prefs.putBoolean(SettingsFragment.this.context, "notify_result", false);
                    FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true);
                }
            }
        });
        // The same ordering as the other switch keeps the initial setChecked from subscribing or
        // unsubscribing.
        this.pushNotifySwitch.setChecked(Prefs.getBoolean(this.context, "push_day", false));
        this.pushNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (FirebaseMessaging.getInstance() != null) {
                    if (isChecked) {
                        Prefs.putBoolean(SettingsFragment.this.context, "push_day", true);
                        // Subscribing to the "day_notify" topic makes this device receive messages
                        // sent to that topic. Unchecking unsubscribes it.
                        FirebaseMessaging.getInstance().subscribeToTopic("day_notify");
                        return;
                    }
                    Prefs.putBoolean(SettingsFragment.this.context, "push_day", false);
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("day_notify");
                }
            }
        });
        return rootView;
    }

    /**
     * The View argument is unused.
     */
    public void rateApp(View v) {
        try {
            // Tries the store app's market: scheme first. When no activity handles it,
            // ActivityNotFoundException switches to the store's web page for the same package
            // name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
