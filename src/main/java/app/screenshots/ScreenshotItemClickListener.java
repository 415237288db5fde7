/*
 * Click handler shared by screenshot grid rows and language rows; the mode picks the behavior.
 * Mode 0 is a row tap: in selection mode it toggles the item in the adapter's selectedItems, swaps
 * the checkbox and more-options views and keeps the main fragment's selection and select-all state
 * in step; otherwise it opens the image behind an interstitial ad, or drops the row if the file is
 * gone. Mode 1 builds the share text and shows the per-item PopupMenu, whose choices go to
 * PopupMenuItemClickListener. The language constructor fixes mode 2, which marks the tapped row
 * and reports the chosen language.
 */
package app.screenshots;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment;
import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import java.io.File;
import java.util.ArrayList;

import holder.MainFragmentHolder;
import holders.ScreenshotFragmentHolder;
import ads.InterstitialAdManager;
import app.screenshot.MainFragments;
import u4.ScreenshotItem;
import kotlin.jvm.internal.Intrinsics;
import language.LanguageAdapter;
import language.LanguageAdapterListener;
import language.LanguageViewHolder;
import languagedata.LanguageItem;

    // ═══════════════════════════════════════════════════════════
    //  ITEM CLICK LISTENER
    // ═══════════════════════════════════════════════════════════
    public final class ScreenshotItemClickListener implements View.OnClickListener {
        /**
         * 0 is a row tap and 1 a more-options tap. Any other value runs the language branch, which
         * casts target and extra to language types.
         */
        public final int mode;

        /**
         * Holds the ScreenshotAdapter for modes 0 and 1 and the LanguageViewHolder for the
         * language branch. The casts in onClick assume the mode matches the constructor used.
         */
        public final Object target;
        public final int position;
        /**
         * GridItemHolder for the grid constructor and LanguageAdapter for the language one.
         */
        public final Object extra;

        public ScreenshotItemClickListener(ScreenshotAdapter owner, int position, GridItemHolder holder, int param) {
            this.mode = param;
            this.target = owner;
            this.position = position;
            this.extra = holder;
        }

        /**
         * Fixes the mode at 2 so that onClick falls through to the language branch.
         */
        public ScreenshotItemClickListener(LanguageViewHolder holder, LanguageAdapter adapter, int position) {
            this.mode = 2;
            this.target = holder;
            this.extra = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            switch (this.mode) {
                case 0: { // item click
                    ScreenshotAdapter adapterRef = (ScreenshotAdapter) this.target;
                    GridItemHolder holderRef = (GridItemHolder) this.extra;
                    Intrinsics.checkNotNullParameter(adapterRef, "this$0");
                    Intrinsics.checkNotNullParameter(holderRef, "this$1");

                    // resetPending acts as the selection-mode flag: when it is true, a tap toggles
                    // selection instead of opening the image.
                    if (adapterRef.resetPending) {
                        // Clears the main fragment's select-all state before the toggle; if the
                        // toggle completes the set again, selectAll below restores it.
                        if (adapterRef.allSelected) {
                            MainFragment.Companion companion = MainFragment.Companion;
                            MainFragments.getMainFragment().deselectAll();
                        }

                        ArrayList selectedList = adapterRef.selectedItems;
                        if (selectedList.contains(adapterRef.items.get(position))) {
                            selectedList.remove(adapterRef.items.get(position));
                            AppCompatCheckBox cb2 = (AppCompatCheckBox) holderRef.binding.cbSelectedItem;
                            Intrinsics.checkNotNullExpressionValue(cb2, "cbSelectedItem");
                            com.bumptech.glide.d_2.I(cb2);
                            ImageView ivMore = (ImageView) holderRef.binding.ivMoreOptions;
                            Intrinsics.checkNotNullExpressionValue(ivMore, "ivMoreOptions");
                            com.bumptech.glide.d_2.q0(ivMore);
                        } else {
                            selectedList.add(adapterRef.items.get(position));
                            AppCompatCheckBox cb2 = (AppCompatCheckBox) holderRef.binding.cbSelectedItem;
                            Intrinsics.checkNotNullExpressionValue(cb2, "cbSelectedItem");
                            com.bumptech.glide.d_2.q0(cb2);
                            ImageView ivMore = (ImageView) holderRef.binding.ivMoreOptions;
                            Intrinsics.checkNotNullExpressionValue(ivMore, "ivMoreOptions");
                            com.bumptech.glide.d_2.I(ivMore);
                        }

                        // Selection mode follows the list size. For example, deselecting the only
                        // selected item leaves size 0, turns selection mode off and clears
                        // resetPending, so the next tap opens the image.
                        if (selectedList.size() > 0) {
                            MainFragment.Companion companion = MainFragment.Companion;
                            MainFragment.setSelectionMode(MainFragments.getMainFragment(), true);
                            adapterRef.resetPending = true;
                        } else {
                            MainFragment.Companion companion = MainFragment.Companion;
                            MainFragment.setSelectionMode(MainFragments.getMainFragment(), false);
                            adapterRef.resetPending = false;
                        }
                        // When every row is selected, for example 4 of 4, select-all is reported
                        // to the main fragment.
                        if (adapterRef.items.size() == selectedList.size()) {
                            MainFragments.getMainFragment().selectAll();
                        }
                    } else {
                        // Opening needs the file on disk. It goes through the ad manager with an
                        // OpenImageLambda for this position as the continuation, and nothing
                        // happens if the listener or its activity is null.
                        if (new File(((ScreenshotItem) adapterRef.items.get(position)).path).exists()) {
                            ScreenshotCallback cb = adapterRef.listener;
                            if (cb != null) {
                                ScreenshotFragment fragment = (ScreenshotFragment) cb;
                                FragmentActivity act = fragment.getActivity();
                                if (act != null) {
                                    InterstitialAdManager adManager = InterstitialAdManager.INSTANCE;
                                    InterstitialAdManager.INSTANCE.showAd(
                                            act,
                                            act.getString(R.string.ad_low_mob_Interstitial_id),
                                            false,
                                            new OpenImageLambda(fragment, position)
                                    );
                                }
                            }
                        } else {
                            // Missing file: a short toast, then the row is removed by position and
                            // the fragment is reloaded whether or not rows remain.
                            Context ctx = adapterRef.context;
                            Toast.makeText(ctx, ctx.getString(R.string.file_not_exists), Toast.LENGTH_SHORT).show();
                            adapterRef.items.remove(position);
                            adapterRef.notifyItemRemoved(position);
                            adapterRef.items.size();
                            if (adapterRef.items.size() > 0) {
                                ScreenshotFragmentHolder sf = ScreenshotAdapter.loadConfig;
                                if (sf != null) ((ScreenshotFragment) sf).reload();
                            } else {
                                ScreenshotFragmentHolder sf = ScreenshotAdapter.loadConfig;
                                if (sf != null) ((ScreenshotFragment) sf).reload();
                            }
                        }
                    }
                    break;
                }
                case 1: { // more options click
                    ScreenshotAdapter adapterRef = (ScreenshotAdapter) this.target;
                    GridItemHolder holderRefRes = (GridItemHolder) this.extra;
                    Intrinsics.checkNotNullParameter(adapterRef, "this$0");
                    Intrinsics.checkNotNullParameter(holderRefRes, "this$1");

                    // In selection mode a more-options tap does nothing.
                    if (adapterRef.resetPending) {
                        // no-op
                    } else if (new File(((ScreenshotItem) adapterRef.items.get(position)).path).exists()) {
                        // ObjectRef so that the text built here can be read later by the popup and
                        // share-scan listeners.
                        kotlin.jvm.internal.Ref.ObjectRef shareString = new kotlin.jvm.internal.Ref.ObjectRef();

                        Context context = adapterRef.context;
                        // The share text is three localized lines: screenshot-taken plus the app
                        // name, the recommend line, and then the store URL appended below.
                        shareString.element = context.getString(R.string.screenshot_taken) + " "
                                + context.getString(R.string.app_name) + "\n"
                                + context.getString(R.string.check_cool_app) + "\n";

                        // trim leading and trailing whitespace from the package name
                        String packageName = context.getPackageName();
                        String pkg;
                        // Manual trim: startIndex moves forward past chars with code 32 or less,
                        // then endIndex moves back the same way. For example, " a.b " (length 5)
                        // ends with startIndex 1 and endIndex 3, and subSequence(1, 4) is "a.b";
                        // an all-blank name ends with startIndex past endIndex and gives an empty
                        // string.
                        if (packageName != null) {
                            int len = packageName.length();
                            int startIndex = 0;
                            int endIndex = len - 1;
                            boolean startFound = false;
                            while (startIndex <= endIndex) {
                                boolean isSpaceOrControl = Intrinsics.compare((int) packageName.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
                                if (!startFound) {
                                    if (!isSpaceOrControl) {
                                        startFound = true;
                                    } else {
                                        startIndex++;
                                    }
                                } else {
                                    if (!isSpaceOrControl) break;
                                    endIndex--;
                                }
                            }
                            pkg = packageName.subSequence(startIndex, endIndex + 1).toString();
                        } else {
                            pkg = null;
                        }

                        // Appends the Play Store details URL for the trimmed package name.
                        shareString.element = (String) shareString.element
                                + "https://play.google.com/store/apps/details?id=" + pkg;

                        // ── Per-item popup ──
                        adapterRef.optionsMenu = new PopupMenu(
                                ((ConstraintLayout) holderRefRes.binding.getRoot()).getContext(),
                                (ImageView) holderRefRes.binding.ivMoreOptions);

                        // Each access re-reads optionsMenu with a lateinit-style check; it was
                        // just assigned above, so these checks pass.
                        PopupMenu popupRef = adapterRef.optionsMenu;
                        if (popupRef == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("popup");
                            throw null;
                        }
                        // The items come from R.menu.pop_ss, and their titles must match the
                        // share, delete and rename strings for PopupMenuItemClickListener to act.
                        popupRef.getMenuInflater().inflate(R.menu.pop_ss, popupRef.getMenu());

                        PopupMenu popupRef2 = adapterRef.optionsMenu;
                        if (popupRef2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("popup");
                            throw null;
                        }
                        // The listener carries the position and the share text. The popup itself
                        // is stored on the adapter so the chosen action can dismiss it.
                        popupRef2.setOnMenuItemClickListener(
                                new PopupMenuItemClickListener(adapterRef, position, shareString, 0));

                        PopupMenu popupRef3 = adapterRef.optionsMenu;
                        if (popupRef3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("popup");
                            throw null;
                        }
                        popupRef3.show();
                    } else {
                        // Same missing-file handling as the row tap: toast, remove by position,
                        // reload.
                        Context context = adapterRef.context;
                        Toast.makeText(context, context.getString(R.string.file_not_exists), Toast.LENGTH_SHORT).show();
                        adapterRef.items.remove(position);
                        adapterRef.notifyItemRemoved(position);
                        if (adapterRef.items.size() > 0) {
                            ScreenshotFragmentHolder sf = ScreenshotAdapter.loadConfig;
                            if (sf != null) ((ScreenshotFragment) sf).reload();
                        } else {
                            ScreenshotFragmentHolder sf = ScreenshotAdapter.loadConfig;
                            if (sf != null) ((ScreenshotFragment) sf).reload();
                        }
                    }
                    break;
                }
                // Language row: tints the radio button black, checks it and gives the container
                // the stroked rounded background, then passes the language at position to the
                // adapter's listener if one is set. Other rows are not reset here.
                default: { // language click listener
                    LanguageViewHolder holderRef = (LanguageViewHolder) this.target;
                    LanguageAdapter adapterRef = (LanguageAdapter) this.extra;
                    Intrinsics.checkNotNullParameter(holderRef, "$holder");
                    Intrinsics.checkNotNullParameter(adapterRef, "this$0");

                    ColorStateList cs = ColorStateList.valueOf(adapterRef.context.getResources().getColor(R.color.black));
                    holderRef.selectedRadio.setButtonTintList(cs);
                    holderRef.selectedRadio.setChecked(true);
                    Drawable d = androidx.core.content.res.ResourcesCompat.getDrawable(adapterRef.context.getResources(), R.drawable.bg_round_corner_stroked, adapterRef.context.getTheme());
                    holderRef.container.setBackground(d);

                    LanguageAdapterListener listenerRef = adapterRef.listener;
                    if (listenerRef != null) {
                        Object item = adapterRef.languages.get(position);
                        // Kotlin check that the list held no null at that position before the
                        // cast.
                        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                        listenerRef.onLanguageSelected((LanguageItem) item);
                    }
                    break;
                }
            }
        }
    }
