/*
 * Loads at most one 300×250 exit banner at a time and keeps it in static state shared with
 * ExitBannerAdListener. loadExitBanner reports through the callback with a status string: at once
 * when loading is blocked, already under way or already done, and otherwise later through the
 * listener. The loading and exitBanner fields are set here when a request starts; the listener
 * then clears or keeps them as events arrive.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import config.AppConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.AdLogger;
import prefs.AdPreferences;

public final class ExitBannerAds {
    public static final ExitBannerAds INSTANCE = new ExitBannerAds();
    public static AdView exitBanner;
    public static boolean loading;

    public final void loadExitBanner(Activity activity, Function1 adCallBack) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(adCallBack, "adCallBack");
        // Premium users, a false helper check, and a disabled exit banner in config all end here
        // with the same "exit banner network error" string.
        if (AdPreferences.isPremium || !com.bumptech.glide.e_2.p(activity) || !AppConfig.exitDialogBanner) {
            adCallBack.invoke("exit banner network error");
            return;
        }
        // This check must come before the exitBanner check. A pending request already has
        // exitBanner set, so the order were swapped, it would report "exit banner loaded" too
        // early.
        if (loading) {
            adCallBack.invoke("exit banner loading");
            return;
        }
        if (exitBanner != null) {
            adCallBack.invoke("exit banner loaded");
            return;
        }
        AdRequest build = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        // The AdView is built from the activity and stays in the static slot until a listener
        // event clears it.
        exitBanner = new AdView(activity);
        AdView adView = exitBanner;
        if (adView != null) {
            String e;
            try {
                e = activity.getString(R.string.exit_banner_id);
            } catch (Exception exception) {
                // A missing string resource is rethrown as a checked Exception that this method
                // does not declare.
                throw ExitBannerAds.<RuntimeException>sneakyThrow(new Exception("invalid resource id for string"));
            }
            Intrinsics.checkNotNull(e);
            adView.setAdUnitId(e);
        }
        StringBuilder sb = new StringBuilder("Load exit banner called with: ");
        AdView adView2 = exitBanner;
        sb.append(adView2 != null ? adView2.getAdUnitId() : null);
        AdLogger.logDebug(this, sb.toString());
        // A fixed 300 by 250 medium-rectangle size, in density-independent pixels.
        AdSize adSize = new AdSize(300, 250);
        AdView adView3 = exitBanner;
        if (adView3 != null) {
            adView3.setAdSize(adSize);
        }
        AdView adView4 = exitBanner;
        if (adView4 != null) {
            adView4.loadAd(build);
        }
        loading = true;
        AdView adView5 = exitBanner;
        if (adView5 != null) {
            // Each request gets a listener bound to this call's callback, so events for this
            // banner are reported to the caller that started it.
            adView5.setAdListener(new ExitBannerAdListener(adCallBack));
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes. The RuntimeException
        // return type only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
