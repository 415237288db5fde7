/*
 * One class implements many unrelated callback interfaces, and the int type fixed at construction
 * picks the branch that each type-dependent callback takes. Codes 21 and 22 steer accept, 25 to 28
 * steer createExtractors, 14 steers onNativeAdLoaded, and 0, 2, 3, 6, 7 and 12 steer apply; any
 * other code falls to that method's default branch. Several methods never consult type and pass
 * their arguments straight to a static helper. Only type is kept as state, so two instances with
 * the same code behave alike.
 */
package app.analytics;

import imaging.ImageConfig;

import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.applovin.exoplayer2.e.b0_2;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import camera.CaptureResultHandler;
import camera.CaptureSession;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadedCallbackFactory implements util.ListenerEvent, functions.ScreenshotCallback, CaptureResultHandler, NativeAd.OnNativeAdLoadedListener, androidx.activity.result.a_2, com.applovin.exoplayer2.l.p_2.b_2, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.d.h_2.a_2, com.applovin.exoplayer2.e.l_2 {
    /**
     * Selector read by the switch in each type-dependent callback; it cannot change after
     * construction.
     */
    public final int type;

    public AdLoadedCallbackFactory(int type) {
        this.type = type;
    }

    /**
     * Keeps only the type code; the event time, load event and load data arguments are not stored.
     */
    public AdLoadedCallbackFactory(PlaybackEventTime eventTime, source.LoadEvent loadEvent, source.LoadData loadData, int type) {
        this.type = type;
    }

    /**
     * Billing callback that only rejects a null result and logs one info line under BillingTag;
     * the purchase result is not otherwise read.
     */
    public static void logAcknowledged(billing.PurchaseResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Log.i("BillingTag", "getOldPurchases: Acknowledge");
    }

    @Override
    public void a(Object obj) {
        // The cast makes any non-Map argument throw ClassCastException; neither the map nor the
        // HomeActivity.instance read is used further.
        Map results = (Map) obj;
        HomeActivity activity = HomeActivity.instance;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        int type = this.type;
        // The result comes entirely from b0_2.a with this instance, the uri and the map; the type
        // code is read but does not affect it.
        return b0_2.a(this, uri, map);
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        com.applovin.exoplayer2.d.g_2.a_2 dispatcher = (com.applovin.exoplayer2.d.g_2.a_2) obj;
        // Example: type 21 calls b(), 22 calls c(), and any other code, including 0, calls a() on
        // the dispatcher.
        switch (type) {
            case 21:
                dispatcher.b();
                return;
            case 22:
                dispatcher.c();
                return;
            default:
                dispatcher.a();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        int type = this.type;
        // Stays null unless the default branch receives a non-null list, so a null argument makes
        // that branch return null.
        ArrayList list = null;
        switch (type) {
            case 0:
                {
                    Void ignored = (Void) obj;
                    // Type 0 ignores its Void argument and always reports true.
                    return Boolean.TRUE;
                }
            case 2:
                // Type 2 is true when at least one element equals Boolean.TRUE; an empty list
                // gives false.
                return ((List) obj).contains(Boolean.TRUE);
            case 3:
                {
                    TotalCaptureResult result = (TotalCaptureResult) obj;
                    int state = CaptureSession.state;
                    // Type 3 returns false for every capture result; the session state read does
                    // not change that.
                    return Boolean.FALSE;
                }
            case 6:
                {
                    // Types 6 and 7 return null whatever the list holds.
                    List results = (List) obj;
                    return null;
                }
            case 7:
                {
                    List results = (List) obj;
                    imaging.ConfigOption option = ImageConfig.defaultOption;
                    return null;
                }
            case 12:
                // Type 12 wraps the camera output in a new OutputResult; an argument of another
                // type throws ClassCastException.
                return new recording.OutputResult((imaging.CameraOutput) obj);
            default:
                {
                    List results = (List) obj;
                    int level = media.MediaSettings.level;
                    if (results != null) {
                        Iterable iterable = (Iterable) results;
                        // Initial capacity comes from CollectionSizes.sizeOrDefault with 10 as the
                        // fallback; an empty list skips the loop and gets this empty list back.
                        list = new ArrayList<>(collections.CollectionSizes.sizeOrDefault(iterable, 10));
                        Iterator iterator = iterable.iterator();
                        if (iterator.hasNext()) {
                            support.TypeCheck.check(iterator.next());
                            throw null;
                        }
                    }
                    return list;
                }
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Codes 25 to 28 each pick a different extractor factory, and every other code uses the
        // default branch's d_2.e().
        switch (type) {
            case 25:
                return com.applovin.exoplayer2.e.a.a_2.e();
            case 26:
                return com.applovin.exoplayer2.e.b.b_2.d();
            case 27:
                return com.applovin.exoplayer2.e.c.b_2.e();
            case 28:
                return com.applovin.exoplayer2.e.e.d_2.i();
            default:
                return com.applovin.exoplayer2.e.f.d_2.e();
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Builds the value from the bundle through d_2.b without consulting type.
        return com.applovin.exoplayer2.b.d_2.b(bundle);
    }

    @Override
    public final void invoke(Object obj) {
        // All three branches only null-check the argument as an OverlayHost, so a null argument
        // throws NullPointerException and a wrong type throws ClassCastException; the code changes
        // nothing observable.
        switch (this.type) {
            case 0:
                {
                    ((OverlayHost) obj).getClass();
                    return;
                }
            case 1:
                {
                    ((OverlayHost) obj).getClass();
                    return;
                }
            default:
                {
                    ((OverlayHost) obj).getClass();
                    return;
                }
        }
    }

    @Override
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
        // Casts the listener and forwards it with the flags unchanged to a_2.i0.
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) obj, flags);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Type 14 stores the loaded ad in NativeAdLoader.nativeAd; any other code stores it in
        // onboardingNativeAd, replacing whatever that field held.
        switch (this.type) {
            case 14:
                Intrinsics.checkNotNullParameter(nativeAd, "ad");
                ads.nativead.NativeAdLoader.nativeAd = nativeAd;
                return;
            default:
                Intrinsics.checkNotNullParameter(nativeAd, "ad");
                ads.nativead.NativeAdLoader.onboardingNativeAd = nativeAd;
                return;
        }
    }

    @Override
    public final void release() {
        // Delegates to c0_2.a() and reads no per-instance state.
        com.applovin.exoplayer2.d.c0_2.a();
    }
}
