/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), written for this project. It
 * answers "unpaid": the connection succeeds, queries find no purchases and no products, and a purchase
 * flow ends USER_CANCELED (BILLING_UNAVAILABLE before connecting); nothing here grants a purchase.
 * Receives the end of connecting (here: OK).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    /**
     * Never called by this stub's BillingClient, unlike the library.
     */
    void onBillingServiceDisconnected();
}
