package app.screenshots;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvolix.newscreenrecorder.screenshots.core.CoreSsActivity;
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment;
import com.ixvolix.newscreenrecorder.screenshots.sslist.viewmodel.ScreenshotViewModel;
import com.bumptech.glide.d_2;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import app.recorder.callbacks.NavigationController;
import app.recorder.callbacks.ScreenDestination;
import app.screenshot.AppProvider;
import app.screenshots2.ScreenshotRefresher;
import config.AppConfig;
import lifecycle.ViewModelScopes;
import navigation.NavigationHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler for the screenshot fragment's toolbar actions. type 0 toggles between grid and
 * list, 1 opens the sorting dialog, and any other value opens the screenshot activity.
 */
public final class ScreenshotOptionsListener implements View.OnClickListener {
    public final int type;
    public final ScreenshotFragment fragment;
    public ScreenshotOptionsListener(ScreenshotFragment screenshotFragment, int type) {
        this.type = type;
        this.fragment = screenshotFragment;   }

        @Override
        public final void onClick(View view) {
            Context requireContext;
            int type = this.type;
            ScreenshotFragment screenshotFragment = this.fragment;
            switch (type) {
                case 0:
                    ScreenshotAdapter screenshotAdapter = screenshotFragment.adapter;
                    if (screenshotAdapter != null) {
                        // The selection is cleared before the layout switches, so no selected
                        // items carry over into the new layout.
                        screenshotAdapter.clearSelectionAndRefresh();
                    }
                    ScreenshotViewModel viewModel = screenshotFragment.getViewModel();
                    // The refresher gets the inverted current mode, so each click toggles between
                    // grid and list.
                    boolean showGrid = !screenshotFragment.isGridView;
                    BuildersKt.launch(ViewModelScopes.scopeOf(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenshotRefresher(viewModel, showGrid, null));
                    return;
                case 1:
                    NavigationController navigationController = NavigationHelper.findNavController(screenshotFragment);
                    if (navigationController != null) {
                        Bundle bundle = new Bundle();
                        ScreenDestination destination = navigationController.getCurrentDestination();
                        // Only navigate while the screenshot list is the current destination.
                        if (destination != null && destination.id == R.id.screenshotFragment) {
                            navigationController.navigate(R.id.action_screenshotFragment_to_screenshotSortingOptionsDialog, bundle, null);
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    // The pending ad is dropped and ads are switched off before launching the
                    // screenshot activity.
                    AppProvider.getInstance().pendingAd = null;
                    AppConfig.adsEnabled = false;
                    Intent intent = new Intent(screenshotFragment.getActivity(), CoreSsActivity.class);
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(268435456);
                    requireContext = screenshotFragment.getContext();
                    // A fragment that is no longer attached has no context, and then the click
                    // does nothing.
                    if (requireContext != null) {
                        requireContext.startActivity(intent);
                    }
                    return;
            }
        }
    }
