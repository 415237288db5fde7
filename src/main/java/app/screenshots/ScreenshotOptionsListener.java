/*
 * Click handler for the screenshot list, with the action chosen by the type given at construction.
 * Type 0 switches between grid and list by saving the opposite of the fragment's current layout
 * flag. Type 1 opens the sorting options dialog. Any other value turns ads off and starts
 * CoreSsActivity.
 */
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

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import config.AppConfig;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
                    // Selection ends and rows rebind before the layout switch, so no selection
                    // carries into the other layout. This step is skipped when the adapter is
                    // null.
                    ScreenshotAdapter screenshotAdapter = screenshotFragment.adapter;
                    if (screenshotAdapter != null) {
                        screenshotAdapter.clearSelectionAndRefresh();
                    }
                    ScreenshotViewModel viewModel = screenshotFragment.getViewModel();
                    // The new value is read once at click time and captured by the coroutine,
                    // which runs in the view model's scope. The fragment's own isGridView is not
                    // changed here.
                    boolean showGrid = !screenshotFragment.isGridView;
                    // the grid/list choice is saved (ssLayoutType); the list follows the setting
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> viewModel.dataStoreManager.setSsLayoutType(showGrid, continuation));
                    return;
                case 1:
                    // With no controller, or with another destination showing, the click does
                    // nothing. Navigation resolves the action id from the current destination, so
                    // calling it from elsewhere would throw.
                    NavController navigationController = NavHostFragment.findNavController(screenshotFragment);
                    if (navigationController != null) {
                        Bundle bundle = new Bundle();
                        NavDestination destination = navigationController.getCurrentDestination();
                        // Only navigate while the screenshot list is the current destination.
                        if (destination != null && destination.getId() == R.id.screenshotFragment) {
                            navigationController.navigate(R.id.action_screenshotFragment_to_screenshotSortingOptionsDialog, bundle, null);
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    // adsEnabled is a static flag. It is cleared before the activity starts and is
                    // not restored in this handler.
                    AppConfig.adsEnabled = false;
                    Intent intent = new Intent(screenshotFragment.getActivity(), CoreSsActivity.class);
                    intent.setFlags(268435456);
                    // getContext is null once the fragment is detached. In that case the intent is
                    // built but never started, while adsEnabled stays false.
                    requireContext = screenshotFragment.getContext();
                    if (requireContext != null) {
                        requireContext.startActivity(intent);
                    }
                    return;
            }
        }
    }
