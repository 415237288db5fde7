/*
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump:user-messaging-platform),
 * written for this project. Consent is never required: the consent information reports NOT_REQUIRED and
 * canRequestAds true, an update calls its success listener, and loadAndShowConsentFormIfRequired shows
 * nothing and calls its listener with a null error; both callbacks are posted to the main Looper, as
 * the real SDK answers asynchronously.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    private static final ConsentInformation CONSENT_NOT_REQUIRED = new ConsentNotRequired();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_NOT_REQUIRED;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    private static final class ConsentNotRequired implements ConsentInformation {

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // The params are ignored and onFailure is never called in this stub, while the real
            // update asks a server and can report a FormError.
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public int getConsentStatus() {
            return ConsentStatus.NOT_REQUIRED;
        }

        @Override
        public boolean canRequestAds() {
            return true;
        }
    }
}
