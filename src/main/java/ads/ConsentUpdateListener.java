/*
 * Adapts a DispatchingCallback to the ConsentResultListener interface and passes each consent
 * result on unchanged.
 */
package ads;

import app.callbacks3.DispatchingCallback;
import consent.ConsentResult;
import consent.ConsentResultListener;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentUpdateListener implements ConsentResultListener {
    public final DispatchingCallback consentListener;

    public ConsentUpdateListener(DispatchingCallback onConsentGatheringCompleteListener) {
        this.consentListener = onConsentGatheringCompleteListener;
    }

    @Override
    public final void onConsentResult(ConsentResult result) {
        DispatchingCallback onConsentGatheringCompleteListener = this.consentListener;
        // Throws if the wrapped callback was constructed as null, before anything is forwarded.
        Intrinsics.checkNotNullParameter(onConsentGatheringCompleteListener, "$onConsentGatheringCompleteListener");
        onConsentGatheringCompleteListener.onConsentResult(result);
    }
}
