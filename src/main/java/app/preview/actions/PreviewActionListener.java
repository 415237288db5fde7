/*
 * One click listener class serves several buttons of InvisibleVideoActivity, and the integer
 * action fixed at construction picks what a click does. Actions 0 and 2 close the task, 1 opens
 * HomeActivity with the recording's path and orientation, and 3 opens HomeActivity with a trim
 * path. Action 4 scans the file and hands the result to ShareScanCallback. Action 5 builds a
 * delete confirmation dialog whose delete button gets a new listener with action 6. Action 6 falls
 * into the default branch, which deletes the file and closes the task. Actions 1, 3, 4 and the
 * default all read the activity's displayPath, so it should hold the recording's path before those
 * buttons are used.
 */
package app.preview.actions;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvolix.newscreenrecorder.recording.preview.ui.InvisibleVideoActivity;
import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import app.recording.ui.ButtonClickListener;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.LayoutDeleteDialogBinding;

import support.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.ArrayList;

public final class PreviewActionListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick: 0 to 5 have their own cases, and any other value,
     * including the 6 set for the dialog's delete button, runs the delete branch.
     */
    public final int action;
    public final InvisibleVideoActivity activity;

    public PreviewActionListener(InvisibleVideoActivity invisibleVideoActivity, int action) {
        this.action = action;
        this.activity = invisibleVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        InvisibleVideoActivity invisibleVideoActivity = this.activity;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(invisibleVideoActivity, "this$0");
                invisibleVideoActivity.finishAndRemoveTask();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(invisibleVideoActivity, "this$0");
                ArrayList arrayList = new ArrayList();
                arrayList.clear();
                // The list only ever holds this one File and is not read later in this branch.
                if (invisibleVideoActivity.displayPath != null) {
                    arrayList.add(new File(invisibleVideoActivity.displayPath));
                }
                try {
                    String path = invisibleVideoActivity.displayPath;
                    // Throws a NullPointerException when displayPath is null; the catch below
                    // swallows it, so the click then does nothing.
                    Intrinsics.checkNotNull(path);
                    invisibleVideoActivity.videoPath = path;
                    Intent intent = new Intent(invisibleVideoActivity, HomeActivity.class);
                    // NEW_TASK is set here so HomeActivity starts in its own task rather than the
                    // one that finishAndRemoveTask closes.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("video_path", invisibleVideoActivity.videoPath);
                    String videoPath = invisibleVideoActivity.videoPath;
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    // An unreadable or missing path makes setDataSource throw, which also skips
                    // startActivity through the catch.
                    mediaMetadataRetriever.setDataSource(videoPath);
                    // Width and height come as decimal strings, or null when the file has no video
                    // track.
                    String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    // Defaults to Portrait and switches only when width is strictly larger: "1920"
                    // by "1080" gives Landscape, while a square "1080" by "1080" stays Portrait.
                    String orientation = "Portrait";
                    if (width == null || height == null) {
                        mediaMetadataRetriever.release();
                    } else if (Integer.parseInt(width) > Integer.parseInt(height)) {
                        orientation = "Landscape";
                    }
                    intent.putExtra("video_orientation", orientation);
                    invisibleVideoActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(invisibleVideoActivity, "this$0");
                invisibleVideoActivity.finishAndRemoveTask();
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(invisibleVideoActivity, "this$0");
                // Unlike action 1, no NEW_TASK flag and no orientation extra are set, and a null
                // displayPath is passed as is.
                Intent trimIntent = new Intent(invisibleVideoActivity, HomeActivity.class);
                trimIntent.putExtra("trim_video_path", invisibleVideoActivity.displayPath);
                invisibleVideoActivity.startActivity(trimIntent);
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(invisibleVideoActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                // The scan result is handled in ShareScanCallback; this click itself
                // returns at once.
                MediaScannerConnection.scanFile(view.getContext(), new String[]{invisibleVideoActivity.displayPath}, null, new ShareScanCallback(invisibleVideoActivity));
                return;
            }
            case 5: {
                // Shows the delete confirmation dialog
                Intrinsics.checkNotNullParameter(invisibleVideoActivity, "this$0");
                // Inflating against the activity's root with attach set to false gives the dialog
                // view layout params from that parent without adding it there.
                View dialogView = LayoutInflater.from(invisibleVideoActivity).inflate(R.layout.layout_delete_dialog, invisibleVideoActivity.getBinding().getRoot(), false);
                // missingId is advanced before each lookup so that, if one fails, the exception
                // below names the first view that was not found.
                int missingId = R.id.body;
                TextView bodyView = (TextView) ViewBindings.findChildViewById(dialogView, R.id.body);
                if (bodyView != null) {
                    missingId = R.id.cancel;
                    AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(dialogView, R.id.cancel);
                    if (cancelButton != null) {
                        missingId = R.id.delete;
                        AppCompatButton deleteButton = (AppCompatButton) ViewBindings.findChildViewById(dialogView, R.id.delete);
                        if (deleteButton != null) {
                            missingId = R.id.heading;
                            if (((TextView) ViewBindings.findChildViewById(dialogView, R.id.heading)) != null) {
                                // The binding is stored in the activity's adLoader field, and the
                                // later steps read it back from that field rather than from a
                                // local.
                                invisibleVideoActivity.adLoader = LayoutDeleteDialogBinding.bind(dialogView);
                                Dialog dialog = new Dialog(invisibleVideoActivity);
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    window.setBackgroundDrawableResource(R.drawable.bg_round_corner_dialog);
                                }
                                LayoutDeleteDialogBinding binding = invisibleVideoActivity.adLoader;
                                if (binding != null) {
                                    ConstraintLayout constraintLayout = binding.getRoot();
                                    if (constraintLayout != null) {
                                        dialog.setContentView(constraintLayout);
                                    }
                                }
                                dialog.setCancelable(true);
                                LayoutDeleteDialogBinding binding2 = invisibleVideoActivity.adLoader;
                                if (binding2 != null) {
                                    View positiveButton = binding2.delete;
                                    if (positiveButton != null) {
                                        // Action 6 has no case of its own, so confirming runs the
                                        // default branch and deletes the recording.
                                        positiveButton.setOnClickListener(new PreviewActionListener(invisibleVideoActivity, 6));
                                    }
                                }
                                LayoutDeleteDialogBinding binding3 = invisibleVideoActivity.adLoader;
                                if (binding3 != null) {
                                    View negativeButton = binding3.cancel;
                                    if (negativeButton != null) {
                                        // The cancel button gets a ButtonClickListener built with
                                        // this dialog and action 1.
                                        negativeButton.setOnClickListener(new ButtonClickListener(dialog, 1));
                                    }
                                }
                                // The dialog is shown before adjustWindow, so that call works on a
                                // window that is already attached.
                                dialog.show();
                                DialogUtils.adjustWindow(dialog);
                                return;
                            }
                        }
                    }
                }
                // Reached only when one of body, cancel, delete or heading is absent from the
                // inflated layout; the message carries that view's resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
            }
            default: {
                // Deletes the recording and closes the preview
                Intrinsics.checkNotNullParameter(invisibleVideoActivity, "this$0");
                Boolean deleted;
                String filePath = invisibleVideoActivity.displayPath;
                if (filePath != null) {
                    // getAbsoluteFile().delete() returns false rather than throwing when the file
                    // is missing or cannot be removed.
                    deleted = Boolean.valueOf(new File(filePath).getAbsoluteFile().delete());
                } else {
                    deleted = null;
                }
                Intrinsics.areEqual(deleted, Boolean.TRUE);
                // The preview closes whether the delete succeeded, failed or displayPath was null.
                invisibleVideoActivity.finishAndRemoveTask();
                return;
            }
        }
    }
}
