/*
 * Applies a file rename chosen in a dialog to a row of one of two video lists, picked by variant:
 * 0 for VideoListAdapter, any other value for VideoAdapter. invoke receives the dialog's answer
 * and the typed name and passes them to onRenameConfirmed, which acts only on a "Yes" answer, a
 * non-negative position inside the list and a name that is not blank. It stores the old and new
 * File objects on the adapter and refuses a name whose file already exists. On API 30 and above it
 * starts a media scan of the old path with a ShareScanListener and returns; below that it renames
 * the file directly, updates the row's name and path, refreshes the row and may show an
 * interstitial ad.
 */
package app.recordings.ui;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.solrora.ui.VideoAdapter;
import config.AppConfig;
import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import model.VideoItem;

import java.io.File;

/**
 * Two-argument Kotlin lambda: the caller passes the answer and the entered name, and it returns
 * Unit in every case.
 */
public final class RenameCallback extends Lambda implements Function2 {
    /**
     * 0 selects the VideoListAdapter branch; every other value the VideoAdapter branch.
     */
    public final int variant;
    /**
     * Row index fixed at creation; a negative value or one at or past the list size makes the
     * callback do nothing.
     */
    public final int position;
    public final RecyclerView.Adapter adapter;
    /**
     * Absolute path of the file being renamed; the new file is placed in the same parent folder.
     */
    public final String path;

    public RenameCallback(int position, RecyclerView.Adapter adapter, String path, int variant) {
        // super(2) sets the Kotlin lambda's arity to two, matching Function2.
        super(2);
        this.variant = variant;
        this.position = position;
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        Unit result = Unit.INSTANCE;
        // Both cases make the same call and the variant is handled inside onRenameConfirmed;
        // param1 is the answer and param2 the name, and a non-String argument fails the cast.
        switch (variant) {
            case 0:
                onRenameConfirmed((String) param1, (String) param2);
                return result;
            default:
                onRenameConfirmed((String) param1, (String) param2);
                return result;
        }
    }

    public final void onRenameConfirmed(String msg, String filename) {
        int variant = this.variant;
        RecyclerView.Adapter adapter = this.adapter;
        int position = this.position;
        String path = this.path;
        switch (variant) {
            case 0: {
                // A null msg or filename throws here, before the try below, so it reaches the
                // caller.
                Intrinsics.checkNotNullParameter(msg, "msg");
                Intrinsics.checkNotNullParameter(filename, "filename");
                // Any answer other than exactly "Yes" ends the call with no feedback.
                if (Intrinsics.areEqual(msg, "Yes") && position >= 0) {
                    VideoListAdapter listAdapter = (VideoListAdapter) adapter;
                    if (position < listAdapter.getCurrentList().size()) {
                        // Only the trimmed copy decides validity, e.g. "   " gives the
                        // enter_vaild_name toast; the file name itself is built from filename as
                        // typed.
                        String name = StringsKt.trim((CharSequence) filename).toString();
                        Context context;
                        String message;

                        if (name.length() > 0) {
                            try {
                                // thumbFile is set to the old file and outputFile to the new one
                                // beside it, e.g. /x/a.mp4 with name b gives /x/b.mp4; both stay
                                // on the adapter after this call.
                                File oldFile = new File(path);
                                ((VideoListAdapter) adapter).thumbFile = new File(oldFile.getParent(), oldFile.getName());
                                ((VideoListAdapter) adapter).outputFile = new File(oldFile.getParent(), filename.concat(".mp4"));
                                // An existing file with the new name blocks the rename with the
                                // file_name_same_exists toast and changes nothing.
                                if (((VideoListAdapter) adapter).outputFile.exists()) {
                                    Context context2 = ((VideoListAdapter) adapter).context;
                                    message = ((VideoListAdapter) adapter).context.getString(R.string.file_name_same_exists);
                                    Toast.makeText(context2, message, Toast.LENGTH_SHORT).show();
                                } else {
                                    // On API 30 and above the direct rename below is skipped: a
                                    // scan of the old path starts with a ShareScanListener holding
                                    // this adapter, the position and variant 0, and the method
                                    // returns at once.
                                    if (Build.VERSION.SDK_INT >= 30) {
                                        Context context2 = ((VideoListAdapter) adapter).context;
                                        String[] arrayOfPaths = new String[]{path};
                                        VideoListAdapter videoListAdapter = (VideoListAdapter) adapter;
                                        MediaScannerConnection.scanFile(context2, arrayOfPaths, null,
                                                new ShareScanListener(videoListAdapter, position, 0));
                                        return;
                                    }
                                    // renameTo returns false on failure; the row then keeps its
                                    // old name and path and no message is shown.
                                    if (((VideoListAdapter) adapter).thumbFile.renameTo(((VideoListAdapter) adapter).outputFile)) {
                                        VideoItem item = (VideoItem) ((VideoListAdapter) adapter).getCurrentList().get(position);
                                        String nameStr = ((VideoListAdapter) adapter).outputFile.getName();
                                        Intrinsics.checkNotNullExpressionValue(nameStr, "getName(...)");
                                        // getClass() only dereferences the item, so a null entry
                                        // throws NullPointerException, which the catch below logs.
                                        item.getClass();
                                        item.name = nameStr;
                                        VideoItem item2 = (VideoItem) ((VideoListAdapter) adapter).getCurrentList().get(position);
                                        String pathStr = ((VideoListAdapter) adapter).outputFile.getAbsolutePath();
                                        Intrinsics.checkNotNullExpressionValue(pathStr, "getAbsolutePath(...)");
                                        item2.getClass();
                                        item2.path = pathStr;
                                        ((VideoListAdapter) adapter).notifyItemChanged(position);
                                        // After notifyItemChanged redraws only this row, the
                                        // videos_list_interstitial ad is requested only when ads
                                        // are on, e_2.p accepts the adapter's homeActivity and
                                        // HomeActivity.instance is set.
                                        if (AppConfig.adsEnabled) {
                                            Activity activity = ((VideoListAdapter) adapter).homeActivity;
                                            if (com.bumptech.glide.e_2.p(activity)) {
                                                HomeActivity holder = HomeActivity.instance;
                                                if (holder != null) {
                                                    ((HomeActivity) holder).showInterstitialAd("videos_list_interstitial");
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Exceptions from the file calls or list access are logged under
                                // tag AppLogs with their message and not rethrown.
                                Log.i("AppLogs", "exception:" + e.getMessage() + " ");
                            }
                        } else {
                            // Blank name after trimming: the enter_vaild_name toast is shown and
                            // no file is touched.
                            context = listAdapter.context;
                            message = listAdapter.context.getString(R.string.enter_vaild_name);
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
            // Any non-zero variant: the same steps against VideoAdapter.videos, with targetDir as
            // the old file and sourceDir as the new one.
            default: {
                Intrinsics.checkNotNullParameter(msg, "msg");
                Intrinsics.checkNotNullParameter(filename, "filename");
                if (Intrinsics.areEqual(msg, "Yes") && position >= 0) {
                    VideoAdapter videoAdapter = (VideoAdapter) adapter;
                    // Bounds come from the videos list, not from getCurrentList as in variant 0.
                    if (position < videoAdapter.videos.size()) {
                        String name = StringsKt.trim((CharSequence) filename).toString();
                        Context context;
                        String message;
                        if (name.length() > 0) {
                            try {
                                File oldFile = new File(path);
                                ((VideoAdapter) adapter).targetDir = new File(oldFile.getParent(), oldFile.getName());
                                ((VideoAdapter) adapter).sourceDir = new File(oldFile.getParent(), filename.concat(".mp4"));
                                // A taken name shows file_name_same_exists and leaves targetDir
                                // and sourceDir set on the adapter.
                                if (((VideoAdapter) adapter).sourceDir.exists()) {
                                    Context context2 = ((VideoAdapter) adapter).context;
                                    message = ((VideoAdapter) adapter).context.getString(R.string.file_name_same_exists);
                                    Toast.makeText(context2, message, Toast.LENGTH_SHORT).show();
                                } else {
                                    // On API 30 and above the scan listener gets variant 1 and the
                                    // direct rename below does not run.
                                    if (Build.VERSION.SDK_INT >= 30) {
                                        Context context2 = ((VideoAdapter) adapter).context;
                                        String[] arrayOfPaths = new String[]{path};
                                        VideoAdapter videoAdapter3 = (VideoAdapter) adapter;
                                        MediaScannerConnection.scanFile(context2, arrayOfPaths, null,
                                                new ShareScanListener(videoAdapter3, position, 1));
                                        return;
                                    }
                                    // On success the videos entry takes the new file's name and
                                    // absolute path before the row is refreshed.
                                    if (((VideoAdapter) adapter).targetDir.renameTo(((VideoAdapter) adapter).sourceDir)) {
                                        VideoItem videoItem = (VideoItem) ((VideoAdapter) adapter).videos.get(position);
                                        String toSourceDir = ((VideoAdapter) adapter).sourceDir.getName();
                                        Intrinsics.checkNotNullExpressionValue(toSourceDir, "getName(...)");
                                        videoItem.getClass();
                                        videoItem.name = toSourceDir;
                                        VideoItem item = (VideoItem) ((VideoAdapter) adapter).videos.get(position);
                                        String pathString = ((VideoAdapter) adapter).sourceDir.getAbsolutePath();
                                        Intrinsics.checkNotNullExpressionValue(pathString, "getAbsolutePath(...)");
                                        item.getClass();
                                        item.path = pathString;
                                        ((VideoAdapter) adapter).notifyItemChanged(position);
                                        // The ad key here is trim_videos_interstitial, and the
                                        // activity tested is the adapter's activity field.
                                        if (AppConfig.adsEnabled) {
                                            Activity activity = ((VideoAdapter) adapter).activity;
                                            if (com.bumptech.glide.e_2.p(activity)) {
                                                HomeActivity holder = HomeActivity.instance;
                                                if (holder != null) {
                                                    ((HomeActivity) holder).showInterstitialAd("trim_videos_interstitial");
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Same logging as variant 0: tag AppLogs, message only.
                                Log.i("AppLogs", "exception:" + e.getMessage() + " ");
                            }
                        } else {
                            context = videoAdapter.context;
                            message = videoAdapter.context.getString(R.string.enter_vaild_name);
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
        }
    }
}
