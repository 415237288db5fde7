/*
 * Wraps the User Messaging Platform's consent information in one lazily created instance per
 * process and runs the consent flow. The flow first requests a consent status update, then loads
 * and shows the form if one is required. Either outcome reaches the caller through a single
 * listener, which receives a FormError or null.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentManager {
    /**
     * Guards creation of instance, so concurrent first calls build only one manager.
     */
    public static final Object lock = new Object();
    public static volatile ConsentManager instance;
    public final ConsentInformation consentInformation;

    public ConsentManager(Context applicationContext) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(applicationContext);
        Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(...)");
        this.consentInformation = consentInformation;
    }

    public static ConsentManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // The application context is stored rather than the caller's context, so the
                // singleton does not hold an activity.
                instance = new ConsentManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Updates the consent information, shows the consent form where one is required, and then
     * calls the listener once, with the error if either step failed.
     */
    public final void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        // Uses default request parameters. The success path chains into the form step, whose
        // completion calls the listener; an update failure calls it directly with the error.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }
}
