/*
 * Confirm handler for the rename dialog. It checks the row position and the typed name, builds the
 * current path and a same-folder target ending in .png, and refuses a target that already exists.
 * On API 30 and above, the move goes through a media scan to MediaScanRenameListener. Below that,
 * the file is renamed directly, the row's item is updated in place, and an interstitial is
 * attempted. Action 0 differs from other values only by its e_2.r call and the code it hands the
 * scan listener.
 */
package app.screenshots;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import holders.HomeActivityHolder;
import config.AppConfig;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.RenameDialogBinding;
import u4.ScreenshotItem;
import android.os.Build;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class RenameClickListener implements View.OnClickListener {
    public final int action;
    public final int position;
    public final ScreenshotAdapter adapter;

    public final RenameDialogBinding binding;
    /**
     * May be null. The keyboard is hidden only when one was supplied.
     */
    public final InputMethodManager inputMethodManager;

    /**
     * Dismissed after any non-blank submit, whether the rename worked, was refused or threw. A
     * blank name leaves it open.
     */
    public final AlertDialog renameDialog;

    public RenameClickListener(
            int position,
            ScreenshotAdapter adapter,
            RenameDialogBinding binding,
            InputMethodManager inputMethodManager,
            AlertDialog renameDialog, int action
    ) {
        this.action = action;
        this.position = position;
        this.adapter = adapter;
        this.binding = binding;
        this.inputMethodManager = inputMethodManager;
        this.renameDialog = renameDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Intrinsics.checkNotNullParameter(renameDialog, "$okyDialog");
                Context search = view.getContext();
                Intrinsics.checkNotNullExpressionValue(search, "getContext(...)");
                com.bumptech.glide.e_2.r(search, "drop_rename_screenshot_fragment");
                // An out-of-range position, such as after the list shrank, does nothing and keeps
                // the dialog open.
                if (!(position >= 0 && position < adapter.items.size())) {
                    break;
                }
                // Only the blank check trims the text. The file name below uses the raw text, so "
                // shot " becomes " shot .png".
                if (kotlin.text.StringsKt.trim((CharSequence) ((EditText) binding.editText).getText().toString()).toString().length() <= 0) {
                    Toast.makeText(
                            adapter.context,
                            adapter.context.getString(R.string.file_name_cant_be_empty),
                            Toast.LENGTH_SHORT
                    ).show();
                } else {
                    try {
                        File imageFile = new File(adapter.items.get(position).path);
                        // outputFile rebuilds the current path from parent and name. cacheFile is
                        // the target in the same folder, with .png always added, so "trip" gives
                        // trip.png.
                        adapter.outputFile = new File(imageFile.getParent(), imageFile.getName());
                        adapter.cacheFile = new File(imageFile.getParent(), ((EditText) binding.editText).getText() + ".png");
                        // An existing target is refused, so a rename never replaces another file.
                        if (adapter.cacheFile.exists()) {
                            Toast.makeText(
                                    adapter.context,
                                    adapter.context.getString(R.string.file_with_same_name),
                                    Toast.LENGTH_SHORT
                            ).show();
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            // The file is not renamed here. The scan is asynchronous, and
                            // MediaScanRenameListener continues with the URI and the two fields
                            // just set.
                            ScreenshotAdapter adapterCopy = adapter;
                            String path = adapter.items.get(position).path;
                            MediaScannerConnection.scanFile(adapterCopy.context, new String[] {path}, null, new MediaScanRenameListener(adapterCopy, position, 0));
                        } else if (adapter.outputFile.renameTo(adapter.cacheFile)) {
                            // Name and path are updated in the item itself, so the row shows the
                            // new file without reloading the list.
                            ScreenshotItem temp = adapter.items.get(position);
                            String cacheName = adapter.cacheFile.getName();
                            Intrinsics.checkNotNullExpressionValue(cacheName, "getName(...)");
                            temp.getClass();
                            temp.name = cacheName;
                            ScreenshotItem tempUpdated = adapter.items.get(position);
                            String absPath = adapter.cacheFile.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absPath, "getAbsolutePath(...)");
                            tempUpdated.getClass();
                            tempUpdated.path = absPath;
                            // Only this row is rebound.
                            adapter.notifyItemChanged(position);
                            // An ad is tried only when ads are enabled and e_2.p returns true for
                            // the activity. Otherwise just a log line is written.
                            if (AppConfig.adsEnabled && com.bumptech.glide.e_2.p(adapter.activity)) {
                                // The static fileCache must be a HomeActivity, and no ad is shown
                                // while it is null.
                                HomeActivityHolder config = ScreenshotAdapter.fileCache;
                                if (config != null) {
                                    ((HomeActivity) config).showInterstitialAd("ssscreen_interstitial");
                                }
                            } else {
                                Log.i("interstitial_ad_log", "No Internet: Can't Display Ads");
                            }
                        }
                    } catch (Exception ex) {
                        // Exceptions from building paths, scanning or renaming are only logged,
                        // and the dialog is still closed below.
                        Log.i("AppLogs", "exception:" + ex.getMessage() + " ");
                    }
                    if (this.inputMethodManager != null) {
                        this.inputMethodManager.hideSoftInputFromWindow(((EditText)binding.editText).getWindowToken(), 0);
                    }
                    // This runs after every non-blank submit, so a refused duplicate name also
                    // closes the dialog.
                    renameDialog.dismiss();
                }
                break;
            default:
                // Same steps as action 0, except there is no e_2.r call and the scan listener
                // receives code 1.
                int mode = CardItemHolder.MODE_DEFAULT;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Intrinsics.checkNotNullParameter(renameDialog, "$okyDialog");
                // The same bounds rule applies: an invalid position leaves everything unchanged.
                if (!(position >= 0 && position < adapter.items.size())) {
                    break;
                }
                if (kotlin.text.StringsKt.trim((CharSequence) ((EditText) binding.editText).getText().toString()).toString().length() <= 0) {
                    Toast.makeText(
                            adapter.context,
                            adapter.context.getString(R.string.file_name_cant_be_empty),
                            Toast.LENGTH_SHORT
                    ).show();
                } else {
                    try {
                        File imageFile = new File(adapter.items.get(position).path);
                        adapter.outputFile = new File(
                                imageFile.getParent(),
                                imageFile.getName()
                        );
                        adapter.cacheFile = new File(imageFile.getParent(), ((EditText)binding.editText).getText() + ".png");
                        // As above, an existing target file blocks the rename.
                        if (adapter.cacheFile.exists()) {
                            Toast.makeText(
                                    adapter.context,
                                    adapter.context.getString(R.string.file_with_same_name),
                                    Toast.LENGTH_SHORT
                            ).show();
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            ScreenshotAdapter adapterCopy = adapter;
                            String path = adapter.items.get(position).path;
                            // On API 30 and above, the rename waits for the scan callback.
                            MediaScannerConnection.scanFile(adapterCopy.context, new String[] {path}, null, new MediaScanRenameListener(adapterCopy, position, 1));
                        } else if (adapter.outputFile.renameTo(adapter.cacheFile)) {
                            ScreenshotItem entity = adapter.items.get(position);

                            String selected = adapter.cacheFile.getName();
                            Intrinsics.checkNotNullExpressionValue(selected, "getName(...)");
                            String text = selected;
                            entity.getClass();
                            entity.name = text;

                            ScreenshotItem temp2 = adapter.items.get(position);

                            String absolutePath = adapter.cacheFile.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            temp2.getClass();
                            temp2.path = absolutePath;

                            adapter.notifyItemChanged(position);
                            // The ad is gated the same way as in action 0.
                            if (AppConfig.adsEnabled && com.bumptech.glide.e_2.p(this.adapter.activity)) {
                                HomeActivityHolder temp3 = ScreenshotAdapter.fileCache;
                                if (temp3 != null) {
                                    ((HomeActivity) temp3).showInterstitialAd("ssscreen_interstitial");
                                }
                            } else {
                                Log.i("interstitial_ad_log", "No Internet: Can't Display Ads");
                            }
                        }
                    } catch (Exception ex2) {
                        Log.i("AppLogs", "exception:" + ex2.getMessage() + " ");
                    }
                    if (this.inputMethodManager != null) {
                        this.inputMethodManager.hideSoftInputFromWindow(((EditText)binding.editText).getWindowToken(), 0);
                    }
                    // The dialog closes whatever the outcome of the non-blank submit.
                    renameDialog.dismiss();
                }
                break;
        }
    }
}
