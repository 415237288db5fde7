/*
 * Opens the more-options popup for a row in one of two video lists, chosen by variant: 0 for
 * VideoListAdapter with RecordingViewHolder, any other value for VideoAdapter with
 * TrimVideoViewHolder. invoke calls showVideoMenu, which logs a menu-click event, reads the row's
 * current position from the holder and, when the adapter is not in selection mode and the row's
 * file exists, builds share text that ends in a Play Store link for the app's package. It then
 * creates a PopupMenu anchored at the row's more-options view, stores it on the adapter, inflates
 * R.menu.pop and wires an ItemMenuClickListener that receives the adapter, path, position, a
 * RenameDialogHelper and the share text. A missing file gets a toast, and caught exceptions go to
 * AdLogger.
 */
package app.recordings.ui;

import android.content.Context;
import android.view.MenuInflater;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import app.solrora.ui.TrimVideoViewHolder;
import app.solrora.ui.VideoAdapter;
import app.rename.dialog.RenameDialogHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import logging.AdLogger;
import model.VideoItem;

import java.io.File;

/**
 * Zero-argument Kotlin lambda bound to one row; its result is Unit in every case.
 */
public final class VideoMenuAction extends Lambda implements Function0 {
    /**
     * 0 selects the VideoListAdapter branch; every other value the VideoAdapter branch.
     */
    public final int variant;
    public final RecyclerView.Adapter adapter;
    /**
     * Position captured at creation; showVideoMenu does not use it and asks the holder instead.
     */
    public final int position;
    public final RecyclerView.ViewHolder holder;
    /**
     * Handed unchanged to the menu listener; the existence check uses the list item's own path
     * instead.
     */
    public final String path;

    public VideoMenuAction(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, String path, int variant) {
        // super(0) sets the Kotlin lambda's arity to zero, matching Function0.
        super(0);
        this.variant = variant;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.path = path;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        // Both cases make the same call; the variant is handled inside showVideoMenu.
        switch (variant) {
            case 0:
                showVideoMenu();
                return result;
            default:
                showVideoMenu();
                return result;
        }
    }

    public final void showVideoMenu() {
        int variant = this.variant;
        // the row's position now: a row that moved after binding acts on its own item
        int position = this.holder.getAbsoluteAdapterPosition();
        RecyclerView.Adapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        switch (variant) {
            case 0: {
                VideoListAdapter listAdapter = (VideoListAdapter) adapter;
                // The click event is sent before any check, so it is recorded even when no menu
                // opens.
                com.bumptech.glide.e_2.r(listAdapter.context, "recordings_video_menu_clicked");
                // Only positions below the list size go on; a holder no longer in the adapter
                // reports -1, which passes here and reaches get(-1) inside the try, whose
                // exception goes to AdLogger.
                if (position < listAdapter.getCurrentList().size()) {
                    try {
                        // In selection mode this tap does nothing.
                        if (!((VideoListAdapter) adapter).hasSelection) {
                            // Ref.ObjectRef boxes let the menu listener share this
                            // RenameDialogHelper and, below, the share text.
                            Ref.ObjectRef oldNameTarget = new Ref.ObjectRef();
                            oldNameTarget.element = new RenameDialogHelper();
                            File file = new File(((VideoItem) ((VideoListAdapter) adapter).getCurrentList().get(position)).path);
                            if (file.exists()) {
                                Ref.ObjectRef shareTarget = new Ref.ObjectRef();
                                // Share text is three string resources, the first two joined by a
                                // space and each followed by a newline, then the store link and
                                // the package name.
                                StringBuilder builder = new StringBuilder(
                                        ((VideoListAdapter) adapter).context.getString(R.string.video_recorded_using) + " " +
                                                ((VideoListAdapter) adapter).context.getString(R.string.app_name) + "\n" +
                                                ((VideoListAdapter) adapter).context.getString(R.string.check_cool_app) + "\n"
                                );
                                builder.append("https://play.google.com/store/apps/details?id=");
                                String packageName = ((VideoListAdapter) adapter).context.getPackageName();

                                // Strips leading and trailing whitespace from the package name
                                if (packageName != null) {
                                    // Any char at or below 32 counts as whitespace. Example "
                                    // com.a " (length 7): start moves from 0 to 1 at 'c', flag
                                    // turns on, length drops from 6 to 5, and subSequence(1, 6)
                                    // gives "com.a"; an all-blank name yields an empty string.
                                    int length = packageName.length() - 1;
                                    int start = 0;
                                    boolean flag = false;

                                    while (start <= length) {
                                        boolean isSpace = Intrinsics.compare(packageName.charAt(!flag ? start : length), 32) <= 0;
                                        if (!flag) {
                                            if (!isSpace) {
                                                flag = true;
                                                continue;
                                            }
                                            start++;
                                        } else {
                                            if (!isSpace) {
                                                break;
                                            }
                                            length--;
                                        }
                                    }
                                    // subSequence's end is exclusive, hence length + 1 to keep the
                                    // last kept char.
                                    packageName = packageName.subSequence(start, length + 1).toString();
                                }

                                builder.append(packageName);
                                shareTarget.element = builder.toString();

                                ((VideoListAdapter) adapter).optionsMenu = new PopupMenu(holder.itemView.getContext(), ((RecordingViewHolder) holder).moreOptions);

                                // optionsMenu was assigned just above, so these null checks pass;
                                // a null read would throw UninitializedPropertyAccessException
                                // naming popup.
                                PopupMenu popupMenu = ((VideoListAdapter) adapter).optionsMenu;
                                if (popupMenu == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("popup");
                                    throw null;
                                }
                                MenuInflater inflater = popupMenu.getMenuInflater();
                                popupMenu = ((VideoListAdapter) adapter).optionsMenu;
                                if (popupMenu != null) {
                                    inflater.inflate(R.menu.pop, popupMenu.getMenu());
                                    popupMenu = ((VideoListAdapter) adapter).optionsMenu;
                                    if (popupMenu != null) {
                                        String path = this.path;
                                        // The position is read from the holder again when the
                                        // listener is built; the last argument 0 tells
                                        // ItemMenuClickListener which list it serves.
                                        int itemPosition = this.holder.getAbsoluteAdapterPosition();
                                        popupMenu.setOnMenuItemClickListener(new ItemMenuClickListener(listAdapter, path, itemPosition, oldNameTarget, shareTarget, 0));
                                        popupMenu = ((VideoListAdapter) adapter).optionsMenu;
                                        if (popupMenu != null) {
                                            // show() is the only normal exit of the menu path; the
                                            // throws after it run only if optionsMenu reads as
                                            // null.
                                            popupMenu.show();
                                            return;
                                        }
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("popup");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("popup");
                                throw null;
                            }

                            // A missing file gets the file_not_exists toast; the list itself is
                            // not changed.
                            Toast.makeText(
                                    ((VideoListAdapter) adapter).context,
                                    ((VideoListAdapter) adapter).context.getString(R.string.file_not_exists),
                                    Toast.LENGTH_SHORT
                            ).show();

                            if (((VideoListAdapter) adapter).getCurrentList().isEmpty()) {
                                return;
                            }
                        }
                        return;

                    } catch (Exception e) {
                        // Any exception is passed to AdLogger with its message; String.valueOf
                        // turns a null message into "null".
                        AdLogger.logError(listAdapter, String.valueOf(e.getMessage()));
                        return;
                    }
                }
                return;
            }
            // Any non-zero variant: the same steps with VideoAdapter, its videos list, its
            // hasSelectedItems flag and a TrimVideoViewHolder.
            default: {
                VideoAdapter videoAdapter = (VideoAdapter) adapter;
                // A different event name from variant 0 tells the two lists' menu clicks apart.
                com.bumptech.glide.e_2.r(videoAdapter.context, "trimmed_video_menu_clicked");
                // Same upper-bound-only check as variant 0, against the videos list.
                if (position < videoAdapter.videos.size()) {
                    try {
                        if (!((VideoAdapter) adapter).hasSelectedItems) {
                            Ref.ObjectRef oldNameTarget = new Ref.ObjectRef();
                            oldNameTarget.element = new RenameDialogHelper();
                            File file = new File(((VideoItem) ((VideoAdapter) adapter).videos.get(position)).path);
                            if (file.exists()) {
                                Ref.ObjectRef shareTarget = new Ref.ObjectRef();
                                StringBuilder builder = new StringBuilder(
                                        ((VideoAdapter) adapter).context.getString(R.string.video_recorded_using) + " " +
                                                ((VideoAdapter) adapter).context.getString(R.string.app_name) + "\n" +
                                                ((VideoAdapter) adapter).context.getString(R.string.check_cool_app) + "\n"
                                );
                                builder.append("https://play.google.com/store/apps/details?id=");
                                String packageName = ((VideoAdapter) adapter).context.getPackageName();

                                // Strips leading and trailing whitespace from the package name
                                if (packageName != null) {
                                    // Same trim as variant 0: isBlank turns true at the first char
                                    // above 32 from the front, then middle moves back past
                                    // trailing whitespace, and subSequence(start, middle + 1)
                                    // keeps the rest.
                                    boolean isBlank = false;
                                    int start = 0;
                                    int middle = packageName.length() - 1;

                                    while (start <= middle) {
                                        boolean isLess = Intrinsics.compare(packageName.charAt(!isBlank ? start : middle), 32) <= 0;
                                        if (!isBlank) {
                                            if (!isLess) {
                                                isBlank = true;
                                                continue;
                                            }
                                            start++;
                                        } else {
                                            if (!isLess) {
                                                break;
                                            }
                                            middle--;
                                        }
                                    }

                                    packageName = packageName.subSequence(start, middle + 1).toString();
                                }

                                builder.append(packageName);
                                shareTarget.element = builder.toString();

                                ((VideoAdapter) adapter).optionsMenu = new PopupMenu(
                                        ((TrimVideoViewHolder) holder).itemView.getContext(),
                                        ((TrimVideoViewHolder) holder).moreOptions
                                );

                                // optionsMenu was just assigned, so these checks pass and the
                                // throws below stay unreached.
                                PopupMenu popup = ((VideoAdapter) adapter).optionsMenu;
                                if (popup == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("popup");
                                    throw null;
                                }
                                MenuInflater inflater = popup.getMenuInflater();
                                popup = ((VideoAdapter) adapter).optionsMenu;
                                if (popup != null) {
                                    inflater.inflate(R.menu.pop, popup.getMenu());
                                    popup = ((VideoAdapter) adapter).optionsMenu;
                                    if (popup != null) {
                                        VideoAdapter videoAdapterRef = (VideoAdapter) adapter;
                                        String path = this.path;
                                        int itemPosition = this.holder.getAbsoluteAdapterPosition();
                                        // The listener gets variant 1 so its actions target the
                                        // VideoAdapter.
                                        popup.setOnMenuItemClickListener(new ItemMenuClickListener(videoAdapterRef, path, itemPosition, oldNameTarget, shareTarget, 1));
                                        popup = ((VideoAdapter) adapter).optionsMenu;
                                        if (popup != null) {
                                            // Showing the popup is the normal exit for this
                                            // branch.
                                            popup.show();
                                            return;
                                        }
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("popup");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("popup");
                                throw null;
                            }

                            // A missing file gets the file_not_exists toast and the videos list is
                            // left unchanged.
                            Context context = ((VideoAdapter) adapter).context;
                            String notExistsMsg = ((VideoAdapter) adapter).context.getString(R.string.file_not_exists);
                            Toast.makeText(context, notExistsMsg, Toast.LENGTH_SHORT).show();

                            if (((VideoAdapter) adapter).videos.isEmpty()) {
                                return;
                            }
                        }
                        return;
                    } catch (Exception e) {
                        // Exceptions, including one from a -1 position, go to AdLogger with the
                        // message text.
                        AdLogger.logError(videoAdapter, String.valueOf(e.getMessage()));
                        return;
                    }
                }
                return;
            }
        }
    }
}
