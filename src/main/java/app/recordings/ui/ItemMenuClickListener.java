/*
 * Handles a tap on a video row's popup menu by comparing the item's title with the localized
 * Share, Trim, Rename and Delete strings. It then runs that action for the recordings list
 * (VideoListAdapter) or for the trimmed videos list (VideoAdapter), as type selects. Share scans
 * the file and shares it in the scan callback. Trim checks the duration and hands the path on,
 * Rename shows a one-shot dialog held in newDialog, and Delete builds a confirm dialog. Each
 * matched branch then dismisses the adapter's popup, and every tap is reported as handled.
 */
package app.recordings.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.AnalyticsBaseActivity;
import model.VideoItem;
import app.rename.dialog.RenameDialogHelper;
import app.solrora.ui.VideoAdapter;
import helpers.WindowUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.bumptech.glide.e_2;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import java.util.List;

public final class ItemMenuClickListener implements PopupMenu.OnMenuItemClickListener {
   // 0 serves the recordings list, any other value the trimmed videos list
   public final int type;
   /**
    * Must be a VideoListAdapter when type is 0 and a VideoAdapter otherwise, because the casts in
    * onMenuItemClick throw ClassCastException on a mismatch.
    */
   public final RecyclerView.Adapter adapter;
   public final String path;
   /**
    * Index of the row in the adapter's list: Trim uses it to look up the item, and Rename passes
    * it to the rename callback.
    */
   public final int position;
   /**
    * Holds a RenameDialogHelper that Rename shows once and then clears, so this is state shared
    * with whoever created the Ref.
    */
   public final Ref.ObjectRef newDialog;
   /**
    * The Ref itself is handed to the scan listener, which reads the share text from it only when
    * the scan completes.
    */
   public final Ref.ObjectRef shareString;

   public ItemMenuClickListener(RecyclerView.Adapter adapter, String path, int position, Ref.ObjectRef newDialog, Ref.ObjectRef shareString, int type) {
      this.type = type;
      this.adapter = adapter;
      this.path = path;
      this.position = position;
      this.newDialog = newDialog;
      this.shareString = shareString;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      switch(type) {
         case 0: {
            VideoListAdapter listAdapter = (VideoListAdapter)adapter;
            Intrinsics.checkNotNullParameter(listAdapter, "this$0");
            java.util.List differ = listAdapter.getCurrentList();
            Intrinsics.checkNotNullParameter(path, "$path");
            Intrinsics.checkNotNullParameter(newDialog, "$newDialog");
            Intrinsics.checkNotNullParameter(shareString, "$shareString");
            CharSequence title = item.getTitle();
            Context context = listAdapter.context;
            // A title that matches none of the four strings skips every branch: nothing runs, the
            // popup stays open, and the tap still counts as handled.
            if (Intrinsics.areEqual(title, context.getString(R.string.share))) {
               e_2.r(context, "recordings_video_menu_share");
               // The chooser starts from the scan callback so that the share carries the content
               // uri the scan yields; ShareDeleteScanListener type 0 does this with the adapter
               // and the share text.
               MediaScannerConnection.scanFile(context, new String[]{path}, null, new ShareDeleteScanListener(0, listAdapter, shareString));
               PopupMenu popup = listAdapter.optionsMenu;
               if (popup == null) {
                  // An unset popup property throws UninitializedPropertyAccessException here, so
                  // the throw null after it is never reached.
                  Intrinsics.throwUninitializedPropertyAccessException("popup");
                  throw null;
               }
               popup.dismiss();
            } else if (Intrinsics.areEqual(title, context.getString(R.string.trim))) {
               e_2.r(context, "recordings_video_menu_trim");
               // too short videos, or ones whose duration can't be read, are not trimmed
               boolean trimmable;
               try {
                  // The duration, truncated to int, must be greater than 1, so a value of 1 is
                  // refused and 2 is allowed. A position outside the list or an unreadable uri
                  // throws and lands in the catch.
                  trimmable = (int) VideoListAdapter.getVideoDuration(listAdapter, Uri.parse(((VideoItem)differ.get(position)).path)) > 1;
               } catch (Exception e) {
                  trimmable = false;
               }

               if (trimmable) {
                  TrimRequestListener listener = listAdapter.sortFragment;
                  // With no sortFragment, a trimmable video is ignored silently: no trim starts
                  // and no toast is shown.
                  if (listener != null) {
                     listener.onTrimRequested(((VideoItem)differ.get(position)).path);
                  }
               } else {
                  Toast.makeText(context, context.getString(R.string.video_cant_be_trimmed), 0).show();
               }

               new AnalyticsBaseActivity(1).logEvent("video_drop_trim_home_fragment");
               PopupMenu popup = listAdapter.optionsMenu;
               if (popup == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("popup");
                  throw null;
               }
               popup.dismiss();
            } else if (Intrinsics.areEqual(title, context.getString(R.string.rename))) {
               e_2.r(context, "recordings_video_menu_rename");
               listAdapter.homeActivity.getWindow().setSoftInputMode(32);
               RenameDialogHelper renameHelper = (RenameDialogHelper)newDialog.element;
               if (renameHelper != null) {
                  renameHelper.show(context, path, new RenameCallback(position, listAdapter, path, 0));
               }

               // Clearing the Ref makes the helper one-shot, so a later Rename tap through the
               // same Ref finds null and shows nothing.
               newDialog.element = null;
               new AnalyticsBaseActivity(1).logEvent("video_drop_rename_home_fragment");
               PopupMenu popup = listAdapter.optionsMenu;
               if (popup == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("popup");
                  throw null;
               }
               popup.dismiss();
            } else if (Intrinsics.areEqual(title, context.getString(R.string.delete))) {
               e_2.r(context, "recordings_video_menu_delete");
               View view = LayoutInflater.from(context).inflate(R.layout.delete_dialog_layout, null);
               Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
               AlertDialog dialog = new AlertDialog.Builder(context).create();
               Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
               Window window = dialog.getWindow();
               if (window != null) {
                  WindowUtils.setBackgroundColor(0, window);
               }

               dialog.setView(view);
               TextView noButton = (TextView)view.findViewById(R.id.tvNo);
               TextView yesButton = (TextView)view.findViewById(R.id.tvYes);
               // The No button logs a cancel event and dismisses; the Yes button hands the dialog,
               // the adapter and the path to ActionClickListener type 0.
               noButton.setOnClickListener(new DialogDismissListener(dialog, 0));
               yesButton.setOnClickListener(new ActionClickListener(dialog, listAdapter, path, 0));
               dialog.show();
               new AnalyticsBaseActivity(1).logEvent("video_drop_delete_home_fragment");
               PopupMenu popup = listAdapter.optionsMenu;
               if (popup == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("popup");
                  throw null;
               }
               popup.dismiss();
            }

            return true;
         }
         default: {
            VideoAdapter videoAdapter = (VideoAdapter)adapter;
            Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
            List videos = videoAdapter.videos;
            Intrinsics.checkNotNullParameter(path, "$path");
            Intrinsics.checkNotNullParameter(newDialog, "$newDialog");
            Intrinsics.checkNotNullParameter(shareString, "$shareString");
            CharSequence title = item.getTitle();
            Context context = videoAdapter.context;
            if (Intrinsics.areEqual(title, context.getString(R.string.share))) {
               e_2.r(context, "trimmed_video_menu_share");
               // Type 6 has no case of its own in ShareDeleteScanListener, so it runs the default
               // branch, which shares through this VideoAdapter.
               MediaScannerConnection.scanFile(context, new String[]{path}, null, new ShareDeleteScanListener(6, videoAdapter, shareString));
               PopupMenu popup = videoAdapter.optionsMenu;
               if (popup == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("popup");
                  throw null;
               }
               popup.dismiss();
            } else if (Intrinsics.areEqual(title, context.getString(R.string.trim))) {
               e_2.r(context, "trimmed_video_menu_trim");
               // too short videos, or ones whose duration can't be read, are not trimmed
               boolean trimmable;
               try {
                  // The trimmed list requires more than 3 rather than more than 1, so a duration
                  // of 3 is refused here but would pass in the recordings branch.
                  trimmable = (int) VideoAdapter.getVideoDuration(videoAdapter, Uri.parse(((VideoItem)videos.get(position)).path)) > 3;
               } catch (Exception e) {
                  trimmable = false;
               }

               if (trimmable) {
                  String videoPath = ((VideoItem)videos.get(position)).path;
                  videoAdapter.selectionHandler.onTrimRequested(videoPath);
               } else {
                  Toast.makeText(context, context.getString(R.string.video_cant_be_trimmed), 0).show();
               }

               // This branch logs no analytics event beyond the menu event above, unlike the trim
               // branch of the recordings list.
               PopupMenu popup = videoAdapter.optionsMenu;
               if (popup == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("popup");
                  throw null;
               }
               popup.dismiss();
            } else if (Intrinsics.areEqual(title, context.getString(R.string.rename))) {
               e_2.r(context, "trimmed_video_menu_rename");
               videoAdapter.activity.getWindow().setSoftInputMode(32);
               RenameDialogHelper renameHelper = (RenameDialogHelper)newDialog.element;
               if (renameHelper != null) {
                  renameHelper.show(context, path, new RenameCallback(position, videoAdapter, path, 1));
               }

               newDialog.element = null;
               PopupMenu popup = videoAdapter.optionsMenu;
               if (popup == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("popup");
                  throw null;
               }
               popup.dismiss();
            } else if (Intrinsics.areEqual(title, context.getString(R.string.delete))) {
               e_2.r(context, "trimmed_video_menu_delete");
               View view = LayoutInflater.from(context).inflate(R.layout.delete_dialog_layout, null);
               Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
               AlertDialog dialog = new AlertDialog.Builder(context).create();
               Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
               Window window = dialog.getWindow();
               if (window != null) {
                  WindowUtils.setBackgroundColor(0, window);
               }

               dialog.setView(view);
               TextView noButton = (TextView)view.findViewById(R.id.tvNo);
               TextView yesButton = (TextView)view.findViewById(R.id.tvYes);
               // Type 4 reaches the default branch of DialogDismissListener, so cancelling logs
               // the same event as in the recordings list; Yes goes to ActionClickListener type 5.
               noButton.setOnClickListener(new DialogDismissListener(dialog, 4));
               yesButton.setOnClickListener(new ActionClickListener(dialog, videoAdapter, path, 5));
               dialog.show();
               // Deletion from the trimmed list is reported under the same event name as deletion
               // from the recordings list.
               new AnalyticsBaseActivity(1).logEvent("video_drop_delete_home_fragment");
               PopupMenu popup = videoAdapter.optionsMenu;
               if (popup == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("popup");
                  throw null;
               }
               popup.dismiss();
            }

            return true;
         }
      }
   }
}
