package com.android.billingclient.api;

import android.app.Activity;

/**
 * Stand-in for Google Play Billing's BillingClient. There is no store here: every purchase answers
 * USER_CANCELED, so nothing is paid. Only code in this package can change the answer, and only the
 * tests put code here.
 */
public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    static int answer = USER_CANCELED;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, String product);
    }

    private final PurchasesUpdatedListener listener;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void launchBillingFlow(Activity activity, String product) {
        listener.onPurchasesUpdated(answer, product);
    }
}
