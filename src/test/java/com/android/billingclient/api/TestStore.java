package com.android.billingclient.api;

// Test code only: makes the billing stand-in answer paid (OK) or unpaid again.
public class TestStore {
    public static void answerPaid(boolean paid) {
        BillingClient.answer = paid ? BillingClient.OK : BillingClient.USER_CANCELED;
    }
}
