/*
 * Routes clicks from several screens through one View.OnClickListener whose handler is picked by
 * an int index. The constructor stores the index and two untyped objects, and onClick casts them
 * to the types that index expects. It then runs one handler: paging or finishing the intro,
 * opening the app's details settings, saving choices from three sorting dialogs, a recordings-list
 * action, expanding or collapsing a card section, pausing or resuming through the overlay, or
 * opening a tools activity. Any other index forwards to another class. The two objects must match
 * the index, or the click fails on a cast or a null check.
 */
package app.intro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks2.AnalyticsBaseActivity;
import app.callbacks2.ApiLevelHolder;
import app.overlay.OverlayController;
import app.preview.actions.MediaScanCallback;
import app.recorder.RecorderState;
import app.recordings.ui.DeleteRecordingsSuspend;
import app.recordings.ui.VideoListAdapter;
import app.sorting.ScreenshotSortDirectionSuspend;
import app.sorting.ScreenshotSortOrderSuspend;

import com.ixvolix.newscreenrecorder.appintro.ui.IntroductionDialogFragment;
import com.ixvolix.newscreenrecorder.appintro.viewmodel.IntroDialogsViewModel;
import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity;
import com.ixvolix.newscreenrecorder.recording.recordingslist.sort.ui.SortingOptionsDialog;
import com.ixvolix.newscreenrecorder.recording.recordingslist.sort.viewmodel.SortingOptionsDialogViewModel;
import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;
import com.ixvolix.newscreenrecorder.screenshots.sslist.sort.ui.ScreenshotSortingOptionsDialog;
import com.ixvolix.newscreenrecorder.screenshots.sslist.sort.viewmodel.ScreenshotSortingOptionsDialogViewModel;
import com.ixvolix.newscreenrecorder.showtouch.ui.ShowTouchFragment;
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.sort.ui.SolroRaSortingOptionsDialog;
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.sort.viewmodel.SolroRaSortingOptionsDialogViewModel;
import com.bumptech.glide.Analytics;
import com.bumptech.glide.Extensions;
import com.obbetor.screen_recorder.Recorder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.inmobi.media.j7_2;
import com.inmobi.media.v7;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import collections.AdLogger;

import compat.ContextHolder;
import compat.ResourceLoader;

import kotlinx.coroutines.Dispatchers;
import coroutines.ViewBinder;

import floatingview.OptionsGroupHolder;

import kotlin.jvm.internal.Intrinsics;

import introview.IntroBinding;

import overlayview.FloatingLayoutBinding;

import recordingsort.SortDirectionSuspend;
import recordingsort.SortOrderSuspend;

import scopes.DialogHolder;

import sortview.SortingDialogBinding;

import touchview.CardItemBinding;

import trimmedsort.TrimmedSortDirectionSuspend;
import trimmedsort.TrimmedSortOrderSuspend;

import videos.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared click listener; the action index selects which screen's handler runs
 * with the given target and payload.
 */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Selects the branch in onClick: indices 0 to 8 each have their own handler, and every other
     * value, negatives included, falls through to the default forwarding branch.
     */
    public final int action;
    /**
     * First object handed to the branch; its required type depends on action (the intro binding
     * for 0, the Dialog for 1, a sorting dialog for 2, 4 and 6, the list fragment for 3, the card
     * binding for 5, the options holder for 7, the floating binding for 8), and a mismatch fails
     * with a ClassCastException on click, not at construction.
     */
    public final Object target;
    /**
     * Second object, also typed by action: the intro fragment for 0, the ProjectionActivity for 1,
     * a SortingDialogBinding for 2, 4 and 6, the files ArrayList for 3, the ShowTouchFragment for
     * 5, the OverlayController for 7 and a Context for 8.
     */
    public final Object payload;

    /**
     * Stores the three values without any checks, so null or wrongly typed objects only show up
     * when onClick runs.
     */
    public ClickRouter(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Each branch returns right after its work, so one click runs exactly one handler; the clicked
     * view itself is used only by the default branch.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        // Starts null and is reused: in branch 0 it is the fallback compared with the button text
        // when the fragment has no context, and in the sorting branches it is overwritten with the
        // direction name.
        String str = null;
        switch (i) {
            case 0:
                IntroductionDialogFragment introductionDialogFragment = (IntroductionDialogFragment) this.payload;
                IntroBinding introBinding = (IntroBinding) this.target;
                int i2 = IntroductionDialogFragment.MAX_UNUSED_INDEX;
                // Indices 0 to 8 each begin with Kotlin null checks on target and payload, so a
                // null argument throws here before any UI work happens.
                Intrinsics.checkNotNullParameter(introBinding, "$this_with");
                Intrinsics.checkNotNullParameter(introductionDialogFragment, "this$0");
                CharSequence text = ((AppCompatButton) introBinding.nextButton).getText();
                Context introContext = introductionDialogFragment.getContext();
                // Matching the done string ends the intro through completeIntro, handing it a
                // DismissFragmentAction for this fragment; if getContext() is null, the text is
                // compared with null instead, which only matches a null button text.
                if (Intrinsics.areEqual(text, introContext != null ? ContextHolder.getString(introContext, R.string.done) : str)) {
                    ((IntroDialogsViewModel) introductionDialogFragment.viewModel.getValue()).completeIntro(new DismissFragmentAction(introductionDialogFragment, 1));
                    return;
                }
                ViewPager2 viewPager2 = (ViewPager2) introBinding.pager;
                // Otherwise the pager advances by one page, for example from position 1 to 2.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                // Rereads the position after the move and ends the intro only once it passes the
                // last index of dialogPages; for example, if lastIndex gives 2, only a position of
                // 3 or more completes here, and a lower position just leaves the new page showing.
                if (((ViewPager2) introBinding.pager).getCurrentItem() > AdLogger.lastIndex((List) introductionDialogFragment.dialogPages.getValue())) {
                    ((IntroDialogsViewModel) introductionDialogFragment.viewModel.getValue()).completeIntro(new DismissFragmentAction(introductionDialogFragment, 2));
                    return;
                }
                return;
            case 1:
                Dialog dialog = (Dialog) this.target;
                ProjectionActivity projectionActivity = (ProjectionActivity) this.payload;
                int i3 = ProjectionActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(dialog, "$this_apply");
                Intrinsics.checkNotNullParameter(projectionActivity, "this$0");
                // The dialog is dismissed before the settings screen starts and the activity
                // finishes, so it is not left attached to a window that is being torn down.
                dialog.dismiss();
                Intent intent = new Intent();
                // Uses the standard settings action and default category, with a package URI as
                // data, to open the system details screen for that package.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde"));
                // addFlags ORs each value into the flags already on the intent, so the three calls
                // add up rather than replace one another.
                intent.addFlags(268435456);
                intent.addFlags(1073741824);
                intent.addFlags(8388608);
                projectionActivity.startActivity(intent);
                // Runs after startActivity, so the settings request is already sent when this
                // activity and its task are closed.
                projectionActivity.finishAndRemoveTask();
                return;
            case 2:
                SortingOptionsDialog sortingOptionsDialog = (SortingOptionsDialog) this.target;
                SortingDialogBinding sortingDialogBinding = (SortingDialogBinding) this.payload;
                int i4 = SortingOptionsDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(sortingOptionsDialog, "this$0");
                Intrinsics.checkNotNullParameter(sortingDialogBinding, "$this_with");
                // The view model comes from the dialog's lazy delegate; branches 4 and 6 repeat
                // this pattern with their own view model and coroutine classes.
                SortingOptionsDialogViewModel sortingOptionsDialogViewModel = (SortingOptionsDialogViewModel) sortingOptionsDialog.viewModel.getValue();
                String str2 = sortingOptionsDialog.sortOrder;
                // A null sort order skips saving the order, but the direction below is still
                // launched, so confirming without an order stores only the direction.
                if (str2 != null) {
                    Extensions.launch(DialogHolder.viewModelScope(sortingOptionsDialogViewModel), null, 0, new SortOrderSuspend(sortingOptionsDialogViewModel, str2, null), 3);
                }
                // The direction comes from the ascending button's selected state: selected gives
                // ASCENDING, anything else gives DESCENDING.
                if (sortingDialogBinding.ascendingButton.isSelected()) {
                    str = "ASCENDING";
                } else {
                    str = "DESCENDING";
                }
                // The order and the direction are each handed to the view model scope in a
                // separate launch call.
                Extensions.launch(DialogHolder.viewModelScope(sortingOptionsDialogViewModel), null, 0, new SortDirectionSuspend(sortingOptionsDialogViewModel, str, null), 3);
                return;
            case 3:
                VideoListFragment videoListFragment = (VideoListFragment) this.target;
                ArrayList arrayList = (ArrayList) this.payload;
                NativeAd nativeAd = VideoListFragment.nativeAd;
                Intrinsics.checkNotNullParameter(videoListFragment, "this$0");
                Intrinsics.checkNotNullParameter(arrayList, "$files");
                // Logs an analytics event, then dismisses the loading dialog, a step skipped when
                // the dialog is null.
                new AnalyticsBaseActivity(1).logEvent("home_trim_videos");
                Dialog dialog2 = videoListFragment.loadingDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                try {
                    // The path depends on the stored SDK level: at 30 and above, the first
                    // selected item's path goes to MediaScannerConnection with a
                    // MediaScanCallback; below 30, the files list goes to DeleteRecordingsSuspend
                    // on the IO dispatcher.
                    if (ApiLevelHolder.sdkVersion >= 30) {
                        VideoListAdapter videoListAdapter = videoListFragment.adapter;
                        if (videoListAdapter != null) {
                            ArrayList<VideoItem> arrayList2 = videoListAdapter.selectedItems;
                            if (arrayList2 != null) {
                                // Only index 0 of the selection is used, and a null item is
                                // skipped; an empty selection makes get(0) throw, which the catch
                                // below turns into a printed stack trace.
                                VideoItem videoItem = arrayList2.get(0);
                                if (videoItem != null) {
                                    String[] strArr = {videoItem.path};
                                    // scanFile returns at once and reports completion later
                                    // through the MediaScanCallback, which holds the fragment.
                                    MediaScannerConnection.scanFile(videoListFragment.getContext(), strArr, null, new MediaScanCallback(videoListFragment, 1));
                                }
                            }
                        }
                    } else {
                        // Dispatchers.getIO() moves this work off the main thread; the coroutine
                        // receives both the files list and the fragment.
                        Extensions.launch(ViewBinder.lifecycleScope(videoListFragment), Dispatchers.getIO(), 0, new DeleteRecordingsSuspend(arrayList, videoListFragment, null), 2);
                    }
                } catch (Exception e2) {
                    // Any exception from either path is printed and swallowed, so this click never
                    // crashes the app and the user sees no message.
                    e2.printStackTrace();
                }
                return;
            case 4:
                ScreenshotSortingOptionsDialog screenshotSortingOptionsDialog = (ScreenshotSortingOptionsDialog) this.target;
                SortingDialogBinding sortingDialogBinding2 = (SortingDialogBinding) this.payload;
                int i5 = ScreenshotSortingOptionsDialog.DEFAULT_SORT_INDEX;
                Intrinsics.checkNotNullParameter(screenshotSortingOptionsDialog, "this$0");
                Intrinsics.checkNotNullParameter(sortingDialogBinding2, "$this_with");
                // Same flow as branch 2, for the screenshot sorting dialog: selectedSort is saved
                // only when it is non-null, and the direction is always saved.
                ScreenshotSortingOptionsDialogViewModel screenshotSortingOptionsDialogViewModel = (ScreenshotSortingOptionsDialogViewModel) screenshotSortingOptionsDialog.viewModel.getValue();
                String str3 = screenshotSortingOptionsDialog.selectedSort;
                if (str3 != null) {
                    Extensions.launch(DialogHolder.viewModelScope(screenshotSortingOptionsDialogViewModel), null, 0, new ScreenshotSortOrderSuspend(screenshotSortingOptionsDialogViewModel, str3, null), 3);
                }
                if (sortingDialogBinding2.ascendingButton.isSelected()) {
                    str = "ASCENDING";
                } else {
                    str = "DESCENDING";
                }
                Extensions.launch(DialogHolder.viewModelScope(screenshotSortingOptionsDialogViewModel), null, 0, new ScreenshotSortDirectionSuspend(screenshotSortingOptionsDialogViewModel, str, null), 3);
                return;
            case 5:
                CardItemBinding cardItemBinding = (CardItemBinding) this.target;
                ShowTouchFragment showTouchFragment = (ShowTouchFragment) this.payload;
                int i6 = ShowTouchFragment.defaultMode;
                Intrinsics.checkNotNullParameter(cardItemBinding, "$this_with");
                Intrinsics.checkNotNullParameter(showTouchFragment, "this$0");
                // Toggles the yes section by its isShown state; isShown also needs every ancestor
                // to be visible, so a hidden parent sends the click down the expand path.
                if (((LinearLayout) cardItemBinding.yesLayout).isShown()) {
                    ((TextView) cardItemBinding.arrowText).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                    LinearLayout linearLayout = (LinearLayout) cardItemBinding.yesLayout;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "linearLayoutYes");
                    Extensions.gone(linearLayout);
                } else {
                    ((TextView) cardItemBinding.arrowText).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                    LinearLayout linearLayout2 = (LinearLayout) cardItemBinding.yesLayout;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "linearLayoutYes");
                    Extensions.visible(linearLayout2);
                }
                // The event is logged on every toggle, opening or closing, but only while the
                // fragment has a context.
                Context context = showTouchFragment.getContext();
                if (context != null) {
                    Analytics.logEvent(context, "show_touch_activity_yes");
                    return;
                }
                return;
            case 6:
                SolroRaSortingOptionsDialog solroRaSortingOptionsDialog = (SolroRaSortingOptionsDialog) this.target;
                SortingDialogBinding sortingDialogBinding3 = (SortingDialogBinding) this.payload;
                int i7 = SolroRaSortingOptionsDialog.placeholderValue;
                Intrinsics.checkNotNullParameter(solroRaSortingOptionsDialog, "this$0");
                Intrinsics.checkNotNullParameter(sortingDialogBinding3, "$this_with");
                // Third copy of the sorting flow, for this dialog's view model, keyed by sortKey
                // instead of a sort order field.
                SolroRaSortingOptionsDialogViewModel solroRaSortingOptionsDialogViewModel = (SolroRaSortingOptionsDialogViewModel) solroRaSortingOptionsDialog.viewModel.getValue();
                String str4 = solroRaSortingOptionsDialog.sortKey;
                if (str4 != null) {
                    Extensions.launch(DialogHolder.viewModelScope(solroRaSortingOptionsDialogViewModel), null, 0, new TrimmedSortOrderSuspend(solroRaSortingOptionsDialogViewModel, str4, null), 3);
                }
                if (sortingDialogBinding3.ascendingButton.isSelected()) {
                    str = "ASCENDING";
                } else {
                    str = "DESCENDING";
                }
                Extensions.launch(DialogHolder.viewModelScope(solroRaSortingOptionsDialogViewModel), null, 0, new TrimmedSortDirectionSuspend(solroRaSortingOptionsDialogViewModel, str, null), 3);
                return;
            case 7:
                OptionsGroupHolder optionsGroupHolder = (OptionsGroupHolder) this.target;
                OverlayController overlayController = (OverlayController) this.payload;
                Intrinsics.checkNotNullParameter(optionsGroupHolder, "$binding");
                Intrinsics.checkNotNullParameter(overlayController, "this$0");
                // Branches on the shared RecorderState flag: when it is true, the pause icon is
                // set and resumeRecordingAction runs; otherwise the play icon is set and
                // pauseRecordingAction runs.
                if (RecorderState.isRecording) {
                    try {
                        // Both actions need API level 24 or higher; on older devices only a toast
                        // with the not-supported string appears, and the icon stays as it was.
                        if (Build.VERSION.SDK_INT >= 24) {
                            // The icon changes before the recorder action is invoked, so if the
                            // action throws, the icon has already switched while the toast reports
                            // the failure.
                            optionsGroupHolder.playPauseIcon.setImageResource(R.drawable.ic_floating_pause);
                            ((Recorder) overlayController.recorder).resumeRecordingAction.invoke();
                            return;
                        }
                        Context context2 = (Context) overlayController.context;
                        Toast.makeText(context2, context2.getString(R.string.version_not_support_feature), 0).show();
                        return;
                    } catch (Exception unused) {
                        // Failures here show the resume-specific message; the other path below
                        // uses its own pause string.
                        Toast.makeText((Context) overlayController.context, ((Context) overlayController.context).getString(R.string.went_wrong_resuming), 0).show();
                        return;
                    }
                } else {
                    try {
                        if (Build.VERSION.SDK_INT >= 24) {
                            optionsGroupHolder.playPauseIcon.setImageResource(R.drawable.ic_floating_play);
                            ((Recorder) overlayController.recorder).pauseRecordingAction.invoke();
                            return;
                        }
                        Context context3 = (Context) overlayController.context;
                        Toast.makeText(context3, context3.getString(R.string.version_not_support_feature), 0).show();
                        return;
                    } catch (Exception unused2) {
                        Toast.makeText((Context) overlayController.context, ((Context) overlayController.context).getString(R.string.went_wrong_pause), 0).show();
                        return;
                    }
                }
            case 8:
                FloatingLayoutBinding floatingLayoutBinding = (FloatingLayoutBinding) this.target;
                Context context4 = (Context) this.payload;
                Intrinsics.checkNotNullParameter(floatingLayoutBinding, "$this_with");
                Intrinsics.checkNotNullParameter(context4, "$context");
                // If the options group is showing, its visibility is changed and the floating icon
                // is set back to the circle drawable before the tools screen opens; otherwise the
                // activity opens directly.
                if (((Group) floatingLayoutBinding.group).isShown()) {
                    ((Group) floatingLayoutBinding.group).setVisibility(8);
                    ImageView imageView = (ImageView) floatingLayoutBinding.icon;
                    Object obj = ContextHolder.instance;
                    imageView.setImageDrawable(ResourceLoader.getDrawable(context4, R.drawable.ic_floating_circle));
                }
                Intent intent2 = new Intent();
                // The activity is named by a class-name string within this context's own package,
                // so nothing here references that class in code.
                intent2.setClassName(context4.getPackageName(), "com.ixvolix.newscreenrecorder.tool.ToolsDialogActivity");
                intent2.setFlags(268435456);
                context4.startActivity(intent2);
                return;
            default:
                // Any index outside 0 to 8 casts target and payload to these two types and passes
                // them, with the clicked view, to v7.a.
                v7.a((v7) this.target, (j7_2) this.payload, view);
                return;
        }
    }
}
