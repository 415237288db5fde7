/*
 * Creating an instance opens a billing connection and stores it in a static field. Once setup
 * reports OK, it queries in-app purchases to set the static premium flag. Each new instance
 * replaces the shared connection.
 */
package prefs;

import android.content.Context;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * The premium (ads removed) state and the app's billing connection. Premium comes only from a
 * purchase that the billing client reports.
 */
public final class AdPreferences {
    /**
     * Stays false until the purchase query answers, and stays false if setup fails.
     */
    public static boolean isPremium;
    public static BillingClient billingConnection;

    public AdPreferences(Context context) {
        billingConnection = BillingClient.newBuilder(context).setListener((result, purchases) -> { }).enablePendingPurchases().build();
        billingConnection.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Premium becomes true when the query returns any in-app purchase at all.
                    billingConnection.queryPurchasesAsync("inapp", (r, purchases) -> isPremium = !purchases.isEmpty());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
