/*
 * Second half of the rename on API 30 and above. After RenameClickListener scans the old path,
 * this callback passes the resulting URI, the adapter's outputFile (current file), cacheFile
 * (target file) and the row position to activity.requestMoveFile. Both action codes run the same
 * steps.
 */
package app.screenshots;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class MediaScanRenameListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int action;
    public final ScreenshotAdapter adapter;
    public final int position;

    public MediaScanRenameListener(ScreenshotAdapter screenshotAdapter, int position, int action) {
        this.action = action;
        this.adapter = screenshotAdapter;
        this.position = position;
    }

    @Override
    public final void onScanCompleted(String s, Uri uri) {
        // The row index is the one captured when the rename was confirmed, not the row's position
        // at callback time.
        int i = position;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Without a URI, requestMoveFile is not called and the file keeps its old name.
                if (uri != null ) {
                    ArrayList<Uri> list = new ArrayList<>();
                    list.add(uri);
                    ScreenshotAdapter adapter = this.adapter;
                    // Both files are read from the adapter when the scan completes, so a newer
                    // rename that has since reset these fields would be the one used.
                    File file1 = adapter.outputFile;
                    File file2 = adapter.cacheFile;
                    adapter.activity.requestMoveFile(list, file1, file2, i);
                }
                break;
            default:
                int temp = CardItemHolder.MODE_DEFAULT;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                if (uri != null) {
                    ArrayList<Uri> list = new ArrayList<>();
                    list.add(uri);
                    ScreenshotAdapter adapter = this.adapter;
                    File file1 = adapter.outputFile;
                    File file2 = adapter.cacheFile;
                    adapter.activity.requestMoveFile(list, file1, file2, i);
                }
                break;
        }
    }
}
