/*
 * onCreate shows the purchase layout and starts the billing flow for "ads" with this activity as
 * the listener. onPurchasesUpdated receives the answer: on OK it stores true under the product
 * name it is given, which is the key Prefs.isPurchased reads; otherwise it only shows a failure
 * message. AppTest drives both answers through TestStore.
 */
package com.valreto.translation_thai.util;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.valreto.translation_thai.R;

// The remove-ads purchase: buys "ads" and, once paid, keeps it in the prefs.
public class Inappbuy extends AppCompatActivity implements BillingClient.PurchasesUpdatedListener {
    private TextView purchaseText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inappbuy);
        purchaseText = findViewById(R.id.txt_purchase);
        new BillingClient(this).launchBillingFlow(this, "ads");
    }

    @Override
    public void onPurchasesUpdated(int responseCode, String product) {
        if (responseCode == BillingClient.OK) {
            Prefs.putBoolean(this, product, true);
            purchaseText.setText("ซื้อสำเร็จ ลบโฆษณาแล้ว");
        } else {
            purchaseText.setText("การชำระเงินไม่สำเร็จ ยังแสดงโฆษณาอยู่");
        }
    }
}
