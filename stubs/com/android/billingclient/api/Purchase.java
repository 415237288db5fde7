/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), written for this project. It
 * answers "unpaid": the connection succeeds, queries find no purchases and no products, and a purchase
 * flow ends USER_CANCELED (BILLING_UNAVAILABLE before connecting); nothing here grants a purchase.
 * A purchase, read from its JSON; this stand-in never reports one.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private final String originalJson;

    /**
     * The signature is dropped here, where the library keeps it for getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        new JSONObject(jsonPurchaseInfo);
        this.originalJson = jsonPurchaseInfo;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
