package ads;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzl;
import kotlin.jvm.internal.Intrinsics;
import sync.InstanceLock;

/**
 * Holds the consent information obtained from the application context; instance and lock are kept
 * for a single shared manager.
 */
public final class ConsentManager {
    public static final InstanceLock lock = new InstanceLock();
    public static volatile ConsentManager instance;
    public final zzl consentInformation;

    public ConsentManager(Context applicationContext) {
        // Takes the context passed in; callers should pass the application context so no activity
        // is retained.
        zzl consentInformation = zzc.zza(applicationContext).zzb();
        Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(...)");
        this.consentInformation = consentInformation;
    }
}
