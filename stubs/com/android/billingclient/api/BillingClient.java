/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), written for this project. It
 * answers "unpaid": the connection succeeds, queries find no purchases and no products, and a purchase
 * flow ends USER_CANCELED (BILLING_UNAVAILABLE before connecting); nothing here grants a purchase.
 * Every answer is posted to the main Looper, as the real library answers asynchronously.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class BillingClient {

    /**
     * Only three of the library's response codes are defined here; the others, such as
     * ITEM_ALREADY_OWNED, are absent.
     */
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Once set, ready never turns false, because there is no endConnection here as there is in the
     * library.
     */
    private volatile boolean ready;

    BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /** Connects: isReady turns true and the listener hears OK. */
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    /** No product is offered: OK with an empty list once connected, BILLING_UNAVAILABLE before. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        // The params are ignored here, where the library queries Google Play for the listed
        // products.
        mainHandler.post(() -> {
            if (ready) {
                listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), Collections.emptyList());
            } else {
                listener.onSkuDetailsResponse(notConnected(), null);
            }
        });
    }

    /** Nothing was ever bought: OK with an empty list once connected, BILLING_UNAVAILABLE before. */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        mainHandler.post(() -> listener.onQueryPurchasesResponse(
                ready ? result(BillingResponseCode.OK, "") : notConnected(), Collections.emptyList()));
    }

    /**
     * The flow ends unpaid: USER_CANCELED once connected, BILLING_UNAVAILABLE before; the same result
     * is returned and posted to the PurchasesUpdatedListener, with no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult outcome = ready
                ? result(BillingResponseCode.USER_CANCELED, "The purchase flow was cancelled.")
                : notConnected();
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(outcome, null));
        return outcome;
    }

    private static BillingResult notConnected() {
        return result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not connected.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }
}
