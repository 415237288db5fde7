/*
 * Runs once MediaScannerConnection finishes scanning a file and does what type selects with the
 * resulting uri. Types 0 and 2 share a video or a screenshot through a chooser, and so does any
 * value outside 1 to 5, which shares a video. Types 1, 3 and 5 delete a recording, screenshot or
 * trimmed video through the content resolver and show a toast, and type 4 asks for delete
 * confirmation through a launcher. target and argument carry the objects each case needs and are
 * cast per case, so a mismatch throws ClassCastException.
 */
package app.recordings.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.collections.CollectionsKt;
import app.solrora.ui.VideoAdapter;
import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;
import com.ixvolix.newscreenrecorder.screenshots.preview.ui.InvisibleScreenshotActivity;
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment;
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Collection;

public final class ShareDeleteScanListener implements MediaScannerConnection.OnScanCompletedListener {
   // selects what to do with the scanned file; target and argument depend on it
   public final int type;
   /**
    * Receiver of the action, which is an adapter, a Context or an activity depending on type.
    */
   public final Object target;
   /**
    * Extra input, which is a Ref holding share text, a fragment, a String or an
    * ActivityResultLauncher depending on type.
    */
   public final Object argument;

   public ShareDeleteScanListener(int type, Object target, Object argument) {
      this.type = type;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public void onScanCompleted(String path, Uri uri) {
      switch(type) {
      case 0: {
         VideoListAdapter adapter = (VideoListAdapter) target;
         Ref.ObjectRef shareString = (Ref.ObjectRef) argument;
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(shareString, "$shareString");

         try {
            // The share text is read from the Ref only at this point, so the value set last before
            // the scan completes is what gets shared; a failure to start the chooser is only
            // printed.
            adapter.context.startActivity(Intent.createChooser(new Intent().setAction("android.intent.action.SEND").setType("video/*").setFlags(1).putExtra("android.intent.extra.TEXT", (String) shareString.element).putExtra("android.intent.extra.STREAM", uri), "Share Video"));
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      }
      case 1: {
         Context context = (Context) target;
         VideoListFragment videoListFragment = (VideoListFragment) argument;
         Intrinsics.checkNotNullParameter(context, "$context");
         Intrinsics.checkNotNullParameter(videoListFragment, "this$0");

         try {
            context.getContentResolver().delete(uri, null, null);
            String deletedMessage = videoListFragment.getString(R.string.file_deleted);
            // Posting to the main looper keeps the toast on the main thread, whatever thread
            // delivers the scan result.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context.getApplicationContext(), deletedMessage, Toast.LENGTH_SHORT).show());
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      }
      case 2: {
         InvisibleScreenshotActivity activity = (InvisibleScreenshotActivity) target;
         String finalShareString = (String) argument;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         Intrinsics.checkNotNullParameter(finalShareString, "$finalShareString");
         // Not wrapped in a try, so a failure to start the chooser propagates out of the callback.
         activity.startActivity(Intent.createChooser(new Intent().setAction("android.intent.action.SEND").setType("image/*").setFlags(1).putExtra("android.intent.extra.TEXT", finalShareString).putExtra("android.intent.extra.STREAM", uri), "Share Screenshot"));
         return;
      }
      case 3: {
         Context context = (Context) target;
         ScreenshotFragment screenshotFragment = (ScreenshotFragment) argument;
         Intrinsics.checkNotNullParameter(context, "$context");
         Intrinsics.checkNotNullParameter(screenshotFragment, "this$0");

         try {
            context.getContentResolver().delete(uri, null, null);
            String deletedMessage = screenshotFragment.getString(R.string.file_deleted);
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context.getApplicationContext(), deletedMessage, Toast.LENGTH_SHORT).show());
         } catch (Exception e) {
            // Failures here are logged under AppLogs rather than printed.
            Log.i("AppLogs", "325 " + e.getMessage() + " ");
         }
         return;
      }
      case 4: {
         AppCompatActivity activity = (AppCompatActivity) target;
         ActivityResultLauncher launcher = (ActivityResultLauncher) argument;
         Intrinsics.checkNotNullParameter(activity, "$activity");
         // The scanner reports a null uri when scanning failed, and in that case no request is
         // made.
         if (uri != null) {
            // ask the user to confirm deleting the scanned file
            IntentSender intentSender = MediaStore.createDeleteRequest(activity.getContentResolver(), (Collection) CollectionsKt.listOf(uri)).getIntentSender();
            Intrinsics.checkNotNullExpressionValue(intentSender, "getIntentSender(...)");
            // With no launcher, the request is built but never shown.
            if (launcher != null) {
               launcher.launch(new IntentSenderRequest.Builder(intentSender).build());
            }
         }
         return;
      }
      case 5: {
         Context context = (Context) target;
         TrimVideoFragment trimVideoFragment = (TrimVideoFragment) argument;
         Intrinsics.checkNotNullParameter(context, "$context");
         Intrinsics.checkNotNullParameter(trimVideoFragment, "this$0");

         try {
            context.getContentResolver().delete(uri, null, null);
            String deletedMessage = trimVideoFragment.getString(R.string.file_deleted);
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context.getApplicationContext(), deletedMessage, Toast.LENGTH_SHORT).show());
            // The refresh runs only after a successful delete; if delete throws, the list is not
            // reloaded.
            trimVideoFragment.getViewModel().refresh();
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      }
      default: {
         // ItemMenuClickListener reaches this branch with type 6, and failures are logged under
         // the adapter's logTag.
         VideoAdapter videoAdapter = (VideoAdapter) target;
         Ref.ObjectRef shareString = (Ref.ObjectRef) argument;
         Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
         Intrinsics.checkNotNullParameter(shareString, "$shareString");

         try {
            videoAdapter.context.startActivity(Intent.createChooser(new Intent().setAction("android.intent.action.SEND").setType("video/*").setFlags(1).putExtra("android.intent.extra.TEXT", (String) shareString.element).putExtra("android.intent.extra.STREAM", uri), "Share Video"));
         } catch (Exception e) {
            String logstring = "setMoreOptionClickListener: crashed \n " + e.getMessage();
            Log.i(videoAdapter.logTag, logstring);
         }
         return;
      }
      }
   }
}
