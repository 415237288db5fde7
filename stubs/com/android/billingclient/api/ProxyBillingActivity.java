/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), written for this project. It
 * answers "unpaid": the connection succeeds, queries find no purchases and no products, and a purchase
 * flow ends USER_CANCELED (BILLING_UNAVAILABLE before connecting); nothing here grants a purchase.
 * The screen a purchase is made on: it closes at once with RESULT_CANCELED, as a user backing out.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library's version instead starts Play's purchase screen and relays its result.
        setResult(RESULT_CANCELED);
        finish();
    }
}
