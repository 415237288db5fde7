/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), written for this project. It
 * answers "unpaid": the connection succeeds, queries find no purchases and no products, and a purchase
 * flow ends USER_CANCELED (BILLING_UNAVAILABLE before connecting); nothing here grants a purchase.
 * The details of a product, read from its JSON; this stand-in's queries return none, so only a test
 * makes one.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final String originalJson;
    private final JSONObject parsedJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.parsedJson = new JSONObject(jsonSkuDetails);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /**
     * Only id and type are read here; the library's price, title and description getters are
     * missing.
     */
    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getType() {
        return parsedJson.optString("type");
    }
}
