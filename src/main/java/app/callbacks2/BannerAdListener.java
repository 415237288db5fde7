/*
 * Reacts to the bottom banner ad's load events for a MainFragment by updating the fragment's ad
 * flags and passing the banner and loading containers from its binding to d_2 helpers. A failed
 * load clears adLoadStarted and sets adLoadPending, and NavDestinationListener reads both flags
 * when it decides how to treat the ad containers on later navigation. An impression clears
 * adLoadStarted and pads the banner container. A successful load puts the fragment's mAdView into
 * that container, so mAdView must be assigned before any load completes.
 */
package app.callbacks2;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.bumptech.glide.d_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.MainBinding;
import logging.AdLogger;
import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener extends AdListener {
    public final MainFragment fragment;
    public final MainBinding binding;

    public BannerAdListener(MainFragment fragment, MainBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "p0");
        super.onAdFailedToLoad(loadAdError);
        MainFragment mainFragment = this.fragment;
        mainFragment.adLoadStarted = false;
        MainBinding mainBinding = this.binding;
        FrameLayout adViewBannerBottomContainer = mainBinding.adViewBannerBottomContainer;
        Intrinsics.checkNotNullExpressionValue(adViewBannerBottomContainer, "adViewBannerBottomContainer");
        d_2.I(adViewBannerBottomContainer);
        FrameLayout containerLoadingAd = mainBinding.containerLoadingAd;
        Intrinsics.checkNotNullExpressionValue(containerLoadingAd, "containerLoadingAd");
        d_2.I(containerLoadingAd);
        // After a failure this stays true, and nothing in this listener clears it. From then on
        // NavDestinationListener skips the branch that touches the banner and loading containers.
        mainFragment.adLoadPending = true;
        AdLogger.log(this, "ad failed to load with error = " + loadAdError.getMessage());
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        MainFragment mainFragment = this.fragment;
        mainFragment.adLoadStarted = false;
        MainBinding mainBinding = this.binding;
        FrameLayout adViewBannerBottomContainer = mainBinding.adViewBannerBottomContainer;
        Intrinsics.checkNotNullExpressionValue(adViewBannerBottomContainer, "adViewBannerBottomContainer");
        d_2.q0(adViewBannerBottomContainer);
        FrameLayout containerLoadingAd = mainBinding.containerLoadingAd;
        Intrinsics.checkNotNullExpressionValue(containerLoadingAd, "containerLoadingAd");
        d_2.O(containerLoadingAd);
        // The same 4sdp dimension is used for the top and bottom padding, and
        // getDimensionPixelSize converts it to whole pixels. Left and right padding stay 0.
        mainBinding.adViewBannerBottomContainer.setPadding(0, mainFragment.getResources().getDimensionPixelSize(R.dimen._4sdp), 0, mainFragment.getResources().getDimensionPixelSize(R.dimen._4sdp));
        AdLogger.log(this, "on ad impression");
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        AdLogger.log(this, "ad is loaded");
        MainBinding mainBinding = this.binding;
        // Emptying the container first leaves mAdView as its only child. Adding a view that
        // already has a parent throws IllegalStateException, and this removal covers the case
        // where that parent is this same container.
        mainBinding.adViewBannerBottomContainer.removeAllViews();
        ViewGroup viewGroup = mainBinding.adViewBannerBottomContainer;
        MainFragment mainFragment = this.fragment;
        AdView adView = mainFragment.mAdView;
        if (adView != null) {
            viewGroup.addView(adView);
        } else {
            // Reached when mAdView was never assigned. It throws
            // UninitializedPropertyAccessException naming mAdView, so the fragment must create its
            // AdView before a load can finish.
            Intrinsics.throwUninitializedPropertyAccessException("mAdView");
            throw null;
        }
    }
}
