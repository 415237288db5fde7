/*
 * Runs when the user confirms deletion in the screenshot delete dialog: it closes the dialog, then
 * acts on the screenshot at the stored adapter position. On API level 30 and above it does not
 * delete the file itself; it adds the item to the adapter's selectedItems and starts a media scan
 * whose completion is handled by a MediaScanRefreshListener. Below that level it deletes the file,
 * broadcasts a media-scan request for its URI, refreshes the list through the static fragment
 * holder and may show an interstitial ad. The position must still index the adapter's items when
 * the click arrives.
 */
package app.screenshots;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment;
import com.ixvolix.newscreenrecorder.shared.HomeActivity;

import android.os.Build;
import config.AppConfig;
import holders.HomeActivityHolder;
import holders.ScreenshotFragmentHolder;
import kotlin.jvm.internal.Intrinsics;
import u4.ScreenshotItem;

import java.io.File;

    // ═══════════════════════════════════════════════════════════
    //  DELETE CONFIRM DIALOG LISTENER
    // ═══════════════════════════════════════════════════════════
    public final class DeleteConfirmListener implements View.OnClickListener {
        /**
         * Branch selector: 0 runs the branch that also removes the row from items; any other value
         * runs the default branch, which leaves items unchanged.
         */
        public final int mode;
        public final AlertDialog dialog;
        public final ScreenshotAdapter adapter;
        /**
         * Adapter index captured when the dialog was built; it is read as-is at click time for
         * every items lookup and is not re-resolved against the current list.
         */
        public final int position;

        public DeleteConfirmListener(AlertDialog dialog, ScreenshotAdapter adapter, int position, int param) {
            this.mode = param;
            this.dialog = dialog;
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            switch (this.mode) {
                case 0: {
                    AlertDialog dialogRef = this.dialog;
                    ScreenshotAdapter adapterRef = this.adapter;
                    int pos = this.position;
                    // Kotlin parameter checks throw at once if the dialog or adapter was null,
                    // before any file work starts.
                    Intrinsics.checkNotNullParameter(dialogRef, "$okyDialog");
                    Intrinsics.checkNotNullParameter(adapterRef, "this$0");

                    // Dismissed first, so the dialog closes even when the deletion below fails or
                    // throws.
                    dialogRef.dismiss();
                    Context context = adapterRef.context;

                    // On API level 30 and above no file is removed here; the follow-up runs in
                    // MediaScanRefreshListener (built with mode 0) once the scan of this path
                    // completes.
                    if (Build.VERSION.SDK_INT >= 30) {
                        // Records the item at pos in selectedItems before the scan starts; a pos
                        // outside items throws IndexOutOfBoundsException here, after the dialog is
                        // already closed.
                        adapterRef.selectedItems.add(adapterRef.items.get(pos));
                        // Passing null for the MIME types lets the scanner infer the type from the
                        // file name.
                        MediaScannerConnection.scanFile(
                                context,
                                new String[]{((ScreenshotItem) adapterRef.items.get(pos)).path},
                                null,
                                new MediaScanRefreshListener(adapterRef, 0)
                        );
                    } else {
                        // Below API level 30 the path is deleted directly. If File.delete returns
                        // false, for example for a missing file or no permission, nothing else
                        // happens: no broadcast, no list change and no message to the user.
                        File file = new File(((ScreenshotItem) adapterRef.items.get(pos)).path);
                        if (file.delete()) {
                            // Broadcasts a media-scanner intent for the now-missing file's URI so
                            // the system media index can drop its entry.
                            context.sendBroadcast(
                                    new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                            Uri.fromFile(file))
                            );

                            // The list update and the ad are wrapped so any runtime exception is
                            // only logged. The file is already gone at this point whatever happens
                            // next.
                            try {
                                // Removes the row by position and notifies the adapter, so later
                                // rows shift up by one. For example, deleting pos 2 from five
                                // items leaves four, with the old item 3 now at index 2.
                                adapterRef.items.remove(pos);
                                adapterRef.notifyItemRemoved(pos);
                                // Both arms make the same two reload calls on the static fragment
                                // holder, each guarded for null. The refresh therefore happens
                                // whether or not the list is now empty.
                                if (adapterRef.items.size() > 0) {
                                    ScreenshotFragmentHolder sf = ScreenshotAdapter.loadConfig;
                                    if (sf != null) ((ScreenshotFragment) sf).reload();
                                    ScreenshotFragmentHolder sf2 = ScreenshotAdapter.loadConfig;
                                    if (sf2 != null) ((ScreenshotFragment) sf2).reloadIfAdded();
                                } else {
                                    ScreenshotFragmentHolder sf = ScreenshotAdapter.loadConfig;
                                    if (sf != null) ((ScreenshotFragment) sf).reload();
                                    ScreenshotFragmentHolder sf2 = ScreenshotAdapter.loadConfig;
                                    if (sf2 != null) ((ScreenshotFragment) sf2).reloadIfAdded();
                                }

                                adapterRef.items.size();
                                // The interstitial is shown only when the delete/rename ad flag is
                                // on, the p check on the activity passes and the static fileCache
                                // holder is set; otherwise the delete finishes with no ad.
                                if (AppConfig.deleteRenameInterstitialAd
                                        && com.bumptech.glide.e_2.p(adapterRef.activity)) {
                                    HomeActivityHolder fileCacheRef = ScreenshotAdapter.fileCache;
                                    if (fileCacheRef != null) {
                                        ((HomeActivity) fileCacheRef).showInterstitialAd("ssscreen_interstitial");
                                    }
                                }
                                // A full data-set notification follows the item removal, so in
                                // this branch both notifyItemRemoved and notifyDataSetChanged
                                // fire.
                                adapterRef.notifyDataSetChanged();
                            } catch (Exception e) {
                                // Failures are only logged at info level under the AppLogs tag;
                                // the user sees nothing.
                                Log.i("AppLogs", "onBindViewHolder: " + e.getMessage() + e.getStackTrace());
                            }
                        }
                    }
                    break;
                }
                // Same flow as mode 0, except that the scan callback gets mode 1 and, below API
                // level 30, the item is not removed from items. The screen changes only through
                // the fragment reloads and notifyDataSetChanged.
                default: {
                    AlertDialog dialogRef = this.dialog;
                    ScreenshotAdapter adapterRef = this.adapter;
                    int pos = this.position;
                    int mode = CardItemHolder.MODE_DEFAULT;
                    Intrinsics.checkNotNullParameter(dialogRef, "$okyDialog");
                    Intrinsics.checkNotNullParameter(adapterRef, "this$0");

                    dialogRef.dismiss();
                    Context context = adapterRef.context;

                    if (Build.VERSION.SDK_INT >= 30) {
                        adapterRef.selectedItems.add(adapterRef.items.get(pos));
                        // The scan callback is built with mode 1 here, matching this branch.
                        MediaScannerConnection.scanFile(
                                context,
                                new String[]{((ScreenshotItem) adapterRef.items.get(pos)).path},
                                null,
                                new MediaScanRefreshListener(adapterRef, 1)
                        );
                    } else {
                        File file = new File(((ScreenshotItem) adapterRef.items.get(pos)).path);
                        // As in mode 0, a failed delete leaves the list, the index and the UI as
                        // they were.
                        if (file.delete()) {
                            context.sendBroadcast(
                                    new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                            Uri.fromFile(file))
                            );

                            try {
                                if (adapterRef.items.size() > 0) {
                                    ScreenshotFragmentHolder sf = ScreenshotAdapter.loadConfig;
                                    if (sf != null) ((ScreenshotFragment) sf).reload();
                                    ScreenshotFragmentHolder sf2 = ScreenshotAdapter.loadConfig;
                                    if (sf2 != null) ((ScreenshotFragment) sf2).reloadIfAdded();
                                } else {
                                    ScreenshotFragmentHolder sf = ScreenshotAdapter.loadConfig;
                                    if (sf != null) ((ScreenshotFragment) sf).reload();
                                    ScreenshotFragmentHolder sf2 = ScreenshotAdapter.loadConfig;
                                    if (sf2 != null) ((ScreenshotFragment) sf2).reloadIfAdded();
                                }

                                // Same three-part gate as in mode 0 before the interstitial is
                                // requested.
                                if (AppConfig.deleteRenameInterstitialAd
                                        && com.bumptech.glide.e_2.p(adapterRef.activity)) {
                                    HomeActivityHolder fileCacheRef = ScreenshotAdapter.fileCache;
                                    if (fileCacheRef != null) {
                                        ((HomeActivity) fileCacheRef).showInterstitialAd("ssscreen_interstitial");
                                    }
                                }
                                adapterRef.notifyDataSetChanged();
                            } catch (Exception e) {
                                Log.i("AppLogs", "onBindViewHolder: " + e.getMessage() + e.getStackTrace());
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
