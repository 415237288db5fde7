/*
 * Handles a choice from a screenshot's options popup by comparing the chosen item's title with the
 * localized share, delete and rename strings. Share starts a media scan of the file and leaves
 * sending the intent, with the prepared text, to ShareScanListener. Delete builds a confirm dialog
 * whose yes button gets a DeleteConfirmListener. Rename builds a dialog over RenameDialogBinding,
 * prefills the current file name and wires ClearTextListener, HideKeyboardListener and
 * RenameClickListener. Each handled choice ends by dismissing the adapter's optionsMenu, which
 * must already be set. The two branches differ only in the mode numbers they pass to those
 * listeners.
 */
package app.screenshots;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import java.io.File;

import helpers.WindowUtils;
import kotlin.jvm.internal.Intrinsics;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.RenameDialogBinding;
import u4.ScreenshotItem;

    // ═══════════════════════════════════════════════════════════
    //  POPUP MENU ITEM CLICK LISTENER
    // ═══════════════════════════════════════════════════════════
    public final class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        /**
         * 0 selects the first branch. Any other value selects the second, which gives mode 1 to
         * the listeners it creates and 2 to the dismiss listener.
         */
        public final int mode;
        public final ScreenshotAdapter adapter;
        /**
         * Adapter index of the screenshot the popup was opened for, used for every items lookup in
         * the actions.
         */
        public final int position;
        /**
         * Kotlin ObjectRef holding the share text. Its element is read later by ShareScanListener,
         * so this same reference is passed through.
         */
        public final kotlin.jvm.internal.Ref.ObjectRef shareString;

        public PopupMenuItemClickListener(ScreenshotAdapter adapter, int position, kotlin.jvm.internal.Ref.ObjectRef shareString, int param) {
            this.mode = param;
            this.adapter = adapter;
            this.position = position;
            this.shareString = shareString;
        }

        @Override
        public final boolean onMenuItemClick(MenuItem item) {
            switch (this.mode) {
                case 0: {
                    int pos = this.position;
                    kotlin.jvm.internal.Ref.ObjectRef shareStringRef = this.shareString;
                    ScreenshotAdapter adapterRef = this.adapter;
                    // Null adapter or share reference throws here, before the title is read.
                    Intrinsics.checkNotNullParameter(adapterRef, "this$0");
                    Intrinsics.checkNotNullParameter(shareStringRef, "$shareString");

                    // Items are matched by their displayed title text against localized strings. A
                    // title matching none of the three takes no action, and true is still
                    // returned.
                    CharSequence title = item.getTitle();
                    Context context = adapterRef.context;

                    if (Intrinsics.areEqual(title, context.getString(R.string.share))) {
                        // Each action first passes the context and a branch-specific name to r.
                        com.bumptech.glide.e_2.r(context, "screenshot_picture_menu_share");
                        // The share intent is not built here; ShareScanListener sends it once the
                        // scan reports a URI for this path.
                        MediaScannerConnection.scanFile(
                                context,
                                new String[]{((ScreenshotItem) adapterRef.items.get(pos)).path},
                                null,
                                new ShareScanListener(adapterRef, shareStringRef, 0)
                        );
                        PopupMenu popupRef = adapterRef.optionsMenu;
                        // Kotlin lateinit-style check: an unset optionsMenu throws
                        // UninitializedPropertyAccessException, so the throw null after it is
                        // never reached.
                        if (popupRef == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("popup");
                            throw null;
                        }
                        popupRef.dismiss();
                    } else if (Intrinsics.areEqual(title, context.getString(R.string.delete))) {
                        com.bumptech.glide.e_2.r(context, "screenshot_picture_menu_delete");

                        // Inflated with no parent; the dialog becomes its container through
                        // setView below.
                        View view = LayoutInflater.from(context).inflate(R.layout.delete_dialog_layout, null);
                        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");

                        AlertDialog dialog = new AlertDialog.Builder(context).create();
                        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // Applied only when the dialog has a window; with no window, the
                            // default background stays.
                            WindowUtils.setBackgroundColor(0, window);
                        }
                        dialog.setView(view);

                        TextView noButton = (TextView) view.findViewById(R.id.tvNo);
                        TextView yesButton = (TextView) view.findViewById(R.id.tvYes);

                        // No closes through DismissDialogListener. Yes gets DeleteConfirmListener
                        // with the same dialog and position, so the deletion runs only after
                        // confirmation.
                        noButton.setOnClickListener(new DismissDialogListener(dialog, 1));
                        yesButton.setOnClickListener(new DeleteConfirmListener(dialog, adapterRef, pos, 0));
                        // The dialog is shown before the popup is dismissed, so if optionsMenu is
                        // unset, the dialog is already on screen when the exception is thrown.
                        dialog.show();

                        PopupMenu popupRef = adapterRef.optionsMenu;
                        if (popupRef == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("popup");
                            throw null;
                        }
                        popupRef.dismiss();
                    } else if (Intrinsics.areEqual(title, context.getString(R.string.rename))) {
                        com.bumptech.glide.e_2.r(context, "screenshot_picture_menu_rename");
                        // Changes the host activity's soft input mode before the keyboard is
                        // opened for the rename field.
                        adapterRef.activity.getWindow().setSoftInputMode(32);

                        View dialogView = LayoutInflater.from(context).inflate(R.layout.rename_dialog_layout, null, false);
                        // View binding over the inflated rename layout; all later widget access
                        // goes through b.
                        RenameDialogBinding b = RenameDialogBinding.bind(dialogView);

                        AlertDialog dialog = new AlertDialog.Builder(context).create();
                        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                        Window window = dialog.getWindow();
                        if (window != null) {
                            WindowUtils.setBackgroundColor(0, window);
                        }
                        // The dialog can also close by back press or an outside touch, and then
                        // neither the cancel nor the rename listener runs.
                        dialog.setView((RelativeLayout) b.rootLayout);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);

                        ((ImageView) b.clearButton).setOnClickListener(new ClearTextListener(b, 0));
                        ((EditText) b.editText).setText(kotlin.io.FilesKt.getNameWithoutExtension(new File(((ScreenshotItem) adapterRef.items.get(pos)).path)));
                        ((EditText) b.editText).requestFocus();

                        // Looked up by its service name string. The result can be null, which the
                        // toggle below checks for.
                        InputMethodManager imm =
                                (InputMethodManager) context.getSystemService("input_method");
                        if (imm != null) {
                            // Asks for the keyboard after requestFocus has put focus on the
                            // prefilled edit field.
                            imm.toggleSoftInput(2, 1);
                        }

                        ((TextView) b.cancelButton).setOnClickListener(new HideKeyboardListener(imm, b, dialog, 0));
                        ((TextView) b.renameButton).setOnClickListener(new RenameClickListener(pos, adapterRef, b, imm, dialog, 0));
                        // Cancel and rename listeners get the same binding, keyboard manager and
                        // dialog as the clear button's binding, all tied to this one dialog.
                        dialog.show();

                        PopupMenu popupRef2 = adapterRef.optionsMenu;
                        if (popupRef2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("popup");
                            throw null;
                        }
                        popupRef2.dismiss();
                    }
                    // Returns true for every title, marking the click as consumed.
                    return true;
                }
                // Same three actions as mode 0; only the mode numbers given to the created
                // listeners differ.
                default: {
                    int pos = this.position;
                    int mode = CardItemHolder.MODE_DEFAULT;
                    kotlin.jvm.internal.Ref.ObjectRef shareStringRef = this.shareString;
                    ScreenshotAdapter adapterRef = this.adapter;
                    Intrinsics.checkNotNullParameter(adapterRef, "this$0");
                    Intrinsics.checkNotNullParameter(shareStringRef, "$shareString");

                    CharSequence title = item.getTitle();
                    Context context = adapterRef.context;

                    if (Intrinsics.areEqual(title, context.getString(R.string.share))) {
                        com.bumptech.glide.e_2.r(context, "screenshot_picture_menu_share");
                        // The share scan callback gets mode 1 in this branch.
                        MediaScannerConnection.scanFile(
                                context,
                                new String[]{((ScreenshotItem) adapterRef.items.get(pos)).path},
                                null,
                                new ShareScanListener(adapterRef, shareStringRef, 1)
                        );
                        PopupMenu popupRef = adapterRef.optionsMenu;
                        if (popupRef == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("popup");
                            throw null;
                        }
                        popupRef.dismiss();
                    } else if (Intrinsics.areEqual(title, context.getString(R.string.delete))) {
                        com.bumptech.glide.e_2.r(context, "screenshot_picture_menu_delete");

                        View view = LayoutInflater.from(context).inflate(R.layout.delete_dialog_layout, null);
                        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");

                        AlertDialog dialog = new AlertDialog.Builder(context).create();
                        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                        Window window = dialog.getWindow();
                        if (window != null) {
                            WindowUtils.setBackgroundColor(0, window);
                        }
                        dialog.setView(view);

                        TextView noButton = (TextView) view.findViewById(R.id.tvNo);
                        TextView yesButton = (TextView) view.findViewById(R.id.tvYes);

                        // The dismiss listener gets 2 here, against 1 in the first branch; the
                        // confirm listener gets 1.
                        noButton.setOnClickListener(new DismissDialogListener(dialog, 2));
                        yesButton.setOnClickListener(new DeleteConfirmListener(dialog, adapterRef, pos, 1));
                        dialog.show();

                        PopupMenu popupRef = adapterRef.optionsMenu;
                        if (popupRef == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("popup");
                            throw null;
                        }
                        popupRef.dismiss();
                    } else if (Intrinsics.areEqual(title, context.getString(R.string.rename))) {
                        com.bumptech.glide.e_2.r(context, "screenshot_picture_menu_rename");
                        // Same soft input change as in mode 0, made before the rename dialog is
                        // built.
                        adapterRef.activity.getWindow().setSoftInputMode(32);

                        View dialogView = LayoutInflater.from(context).inflate(R.layout.rename_dialog_layout, null, false);
                        RenameDialogBinding b = RenameDialogBinding.bind(dialogView);

                        AlertDialog dialog = new AlertDialog.Builder(context).create();
                        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                        Window window = dialog.getWindow();
                        if (window != null) {
                            WindowUtils.setBackgroundColor(0, window);
                        }
                        dialog.setView((RelativeLayout) b.rootLayout);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);

                        ((ImageView) b.clearButton).setOnClickListener(new ClearTextListener(b, 1));
                        ((EditText) b.editText).setText(kotlin.io.FilesKt.getNameWithoutExtension(new File(((ScreenshotItem) adapterRef.items.get(pos)).path)));
                        ((EditText) b.editText).requestFocus();

                        InputMethodManager imm =
                                (InputMethodManager) context.getSystemService("input_method");
                        if (imm != null) {
                            imm.toggleSoftInput(2, 1);
                        }

                        ((TextView) b.cancelButton).setOnClickListener(new HideKeyboardListener(imm, b, dialog, 1));
                        ((TextView) b.renameButton).setOnClickListener(new RenameClickListener(pos, adapterRef, b, imm, dialog, 1));
                        dialog.show();

                        PopupMenu popupRef2 = adapterRef.optionsMenu;
                        if (popupRef2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("popup");
                            throw null;
                        }
                        popupRef2.dismiss();
                    }
                    // As in mode 0, every title returns true.
                    return true;
                }
            }
        }
    }
