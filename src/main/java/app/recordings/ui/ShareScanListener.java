/*
 * Once the scan of a file finishes, wraps its uri in a one-item list and passes it to the host
 * activity's requestMoveFile, together with two files from the adapter and the row position; a
 * null uri does nothing. Type 0 uses the homeActivity of VideoListAdapter, and any other value
 * uses the activity of VideoAdapter.
 */
package app.recordings.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import app.solrora.ui.VideoAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
   // 0 serves the recordings list, any other value the trimmed videos list
   public final int type;
   public final RecyclerView.Adapter adapter;
   public final int position;

   public ShareScanListener(RecyclerView.Adapter adapter, int position, int type) {
      this.type = type;
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onScanCompleted(String path, Uri uri) {
      switch(type) {
      case 0: {
         VideoListAdapter listAdapter = (VideoListAdapter)adapter;
         Intrinsics.checkNotNullParameter(listAdapter, "this$0");
         if (uri != null) {
            ArrayList uris = new ArrayList<>();
            uris.add(uri);
            File file = listAdapter.thumbFile;
            File outputFile = listAdapter.outputFile;
            // In these two argument slots the recordings list passes thumbFile then outputFile,
            // while the trimmed list passes targetDir then sourceDir.
            listAdapter.homeActivity.requestMoveFile(uris, file, outputFile, position);
         }
         break;
      }
      default: {
         VideoAdapter videoAdapter = (VideoAdapter)adapter;
         Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
         if (uri != null) {
            ArrayList uris = new ArrayList<>();
            uris.add(uri);
            File targetDir = videoAdapter.targetDir;
            File sourceDir = videoAdapter.sourceDir;
            videoAdapter.activity.requestMoveFile(uris, targetDir, sourceDir, position);
         }
      }
      }

   }
}
