/*
 * Scan-completion callback that wraps the scanned file's content URI in a one-element list and
 * passes it to the adapter activity's deleteVideos. Both action values behave the same.
 */
package app.screenshots;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class MediaScanRefreshListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int action;
    public final ScreenshotAdapter adapter;

    public MediaScanRefreshListener(ScreenshotAdapter screenshotAdapter, int action) {
        this.action = action;
        adapter = screenshotAdapter;
    }

    @Override
    public final void onScanCompleted(String s, Uri uri) {
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The scanner reports a null URI when it could not resolve the path. In that case
                // deleteVideos is never called.
                if (uri != null ) {
                    ArrayList<Uri> list = new ArrayList<>();
                    list.add(uri);
                    // deleteVideos takes a list, so even a single URI is wrapped.
                    adapter.activity.deleteVideos(list);
                }
                break;
            default:
                int temp = CardItemHolder.MODE_DEFAULT;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                if (uri != null) {
                    ArrayList<Uri> list = new ArrayList<>();
                    list.add(uri);
                    adapter.activity.deleteVideos(list);
                }
                break;
        }
    }
}
