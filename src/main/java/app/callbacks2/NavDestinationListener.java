/*
 * Runs on every navigation change inside MainFragment and adjusts the fragment's bars, bottom
 * banner containers and event names for the new destination. A fixed set of destination ids
 * (languages, video player, image, show-touch, premium, trimmer, settings) passes the toolbar, its
 * shadow and the bottom navigation to d_2.I. All other destinations pass them to d_2.q0. The
 * banner step then reads AppConfig.bottomBanner, MainFragment.isFullScreenDestination and the
 * adLoadPending and adLoadStarted flags that BannerAdListener writes. Finally, some destinations
 * each hand one event name to e_2.r.
 */
package app.callbacks2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.MainBinding;
import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainFragment fragment;

    public NavDestinationListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle arguments) {
        MainFragment mainFragment = this.fragment;
        int id = navDestination.getId();
        if (id == R.id.languagesFragment || id == R.id.playVideoFragment || id == R.id.imageFragment || id == R.id.playVideoFragment || id == R.id.showTouchFragment || id == R.id.premiumFragment || id == R.id.trimmerFragment || id == R.id.settingsFragment) {
            MainBinding mainBinding = mainFragment.binding;
            // The fragment's binding must be set before any navigation happens. Otherwise this
            // branch, and each later binding read, throws UninitializedPropertyAccessException
            // naming binding.
            if (mainBinding != null) {
                ConstraintLayout toolBarMain = mainBinding.toolBarMain;
                Intrinsics.checkNotNullExpressionValue(toolBarMain, "toolBarMain");
                d_2.I(toolBarMain);
                View navBarShadow = mainBinding.navBarShadow;
                Intrinsics.checkNotNullExpressionValue(navBarShadow, "navBarShadow");
                d_2.I(navBarShadow);
                BottomNavigationView bottomNavigationView = mainBinding.bottomNavigationView;
                Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "bottomNavigationView");
                d_2.I(bottomNavigationView);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            MainBinding mainBinding2 = mainFragment.binding;
            if (mainBinding2 != null) {
                ConstraintLayout toolBarMain2 = mainBinding2.toolBarMain;
                Intrinsics.checkNotNullExpressionValue(toolBarMain2, "toolBarMain");
                d_2.q0(toolBarMain2);
                BottomNavigationView bottomNavigationView2 = mainBinding2.bottomNavigationView;
                Intrinsics.checkNotNullExpressionValue(bottomNavigationView2, "bottomNavigationView");
                d_2.q0(bottomNavigationView2);
                View navBarShadow2 = mainBinding2.navBarShadow;
                Intrinsics.checkNotNullExpressionValue(navBarShadow2, "navBarShadow");
                d_2.q0(navBarShadow2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // The first matching case wins. With bottomBanner off, or on a destination that
        // isFullScreenDestination accepts, hideAdContainers runs. Otherwise the containers are
        // touched only while adLoadPending is false, so after a failed load they stay as they
        // were.
        if (!AppConfig.bottomBanner) {
            mainFragment.hideAdContainers();
        } else if (MainFragment.isFullScreenDestination(id)) {
            mainFragment.hideAdContainers();
        } else if (!mainFragment.adLoadPending) {
            MainBinding mainBinding3 = mainFragment.binding;
            if (mainBinding3 != null) {
                FrameLayout adViewBannerBottomContainer = mainBinding3.adViewBannerBottomContainer;
                Intrinsics.checkNotNullExpressionValue(adViewBannerBottomContainer, "adViewBannerBottomContainer");
                d_2.q0(adViewBannerBottomContainer);
                // The loading container's helper depends on load state: d_2.O while adLoadStarted
                // is false, d_2.q0 while it is true. The banner container goes to d_2.q0 in both
                // cases.
                if (!mainFragment.adLoadStarted) {
                    FrameLayout containerLoadingAd = mainBinding3.containerLoadingAd;
                    Intrinsics.checkNotNullExpressionValue(containerLoadingAd, "containerLoadingAd");
                    d_2.O(containerLoadingAd);
                } else {
                    FrameLayout containerLoadingAd2 = mainBinding3.containerLoadingAd;
                    Intrinsics.checkNotNullExpressionValue(containerLoadingAd2, "containerLoadingAd");
                    d_2.q0(containerLoadingAd2);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // These checks are separate ifs rather than else-ifs, but a destination has one id, so at
        // most one event name is sent per change. A fragment with no context sends none.
        // playVideoFragment gets both the bar step above and the recordings_video_played name
        // here.
        if (id == R.id.homeFragment) {
            Context context = mainFragment.getContext();
            if (context != null) {
                e_2.r(context, "home_home_tab_clicked");
            }
        }
        if (id == R.id.videoListFragment) {
            Context context2 = mainFragment.getContext();
            if (context2 != null) {
                e_2.r(context2, "home_rec_tab_clicked");
            }
        }
        if (id == R.id.playVideoFragment) {
            Context context3 = mainFragment.getContext();
            if (context3 != null) {
                e_2.r(context3, "recordings_video_played");
            }
        }
        if (id == R.id.screenshotFragment) {
            Context context4 = mainFragment.getContext();
            if (context4 != null) {
                e_2.r(context4, "home_SC_tab_clicked");
            }
        }
        if (id == R.id.trimVideoFragment) {
            Context context5 = mainFragment.getContext();
            if (context5 != null) {
                e_2.r(context5, "home_trimmed_tab_clicked");
            }
        }
    }
}
