/*
 * Click handler for one card row, used for two targets chosen by the action code. Action 0 handles
 * a tap on the card: in selection mode it toggles the item in adapter.selectedItems and syncs the
 * main fragment's selection state; otherwise it opens the image through the interstitial ad
 * manager. Any other action handles the options icon: it builds a share text and shows a popup
 * menu stored in adapter.optionsMenu. Both paths drop a missing file from adapter.items and reload
 * the fragment held in ScreenshotAdapter.loadConfig. adapter.resetPending is the shared
 * selection-mode flag.
 */
package app.screenshots;

import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import ads.InterstitialAdManager;
import holder.MainFragmentHolder;
import holders.ScreenshotFragmentHolder;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ScreenShotViewBinding;
import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment;
import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import app.screenshot.MainFragments;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Supplies the checkbox and options icon to update, and the anchor view for the popup.
     */
    public final CardItemHolder holder;
    /**
     * 0 means a tap on the card; every other value means a tap on the options icon.
     */
    public final int action;
    /**
     * Fixed at construction and used directly as an index into adapter.items, so it must still
     * match the list when the click arrives.
     */
    public final int position;

    public final ScreenshotAdapter adapter;

    public ItemClickListener(
            ScreenshotAdapter screenshotAdapter,
            int position,
            CardItemHolder cardItemHolder,
            int action
    ) {
        this.action = action;
        this.adapter = screenshotAdapter;
        this.position = position;
        this.holder = cardItemHolder;
    }

    @Override
    public final void onClick(View view) {
        // Becomes the new resetPending value: true only if at least one item is still selected
        // after the toggle.
        boolean z = false;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                // While resetPending is true, a tap toggles selection instead of opening the
                // image.
                if (adapter.resetPending) {
                    // If everything was marked selected, the main fragment's deselectAll is called
                    // before this tap changes the selection.
                    if (adapter.allSelected) {
                        MainFragmentHolder temp = MainFragment.sharedData;
                        MainFragments.getMainFragment().deselectAll();
                    }

                    // Membership is tested with the item object itself, so contains and remove
                    // depend on the item type's equality.
                    boolean temp2 = adapter.selectedItems.contains(adapter.items.get(position));
                    ScreenShotViewBinding binding = holder.binding;
                    // For an already selected item, it is removed, and the checkbox and options
                    // icon get the opposite d_2 calls from the else branch below.
                    if (temp2) {
                        adapter.selectedItems.remove(adapter.items.get(position));
                        AppCompatCheckBox cbSelectedItem = (AppCompatCheckBox) binding.cbSelectedItem;
                        Intrinsics.checkNotNullExpressionValue(cbSelectedItem, "cbSelectedItem");
                        com.bumptech.glide.d_2.I(cbSelectedItem);
                        ImageView ivMoreOptions = (ImageView) binding.ivMoreOptions;
                        Intrinsics.checkNotNullExpressionValue(ivMoreOptions, "ivMoreOptions");
                        com.bumptech.glide.d_2.q0(ivMoreOptions);
                    } else {
                        adapter.selectedItems.add(adapter.items.get(position));
                        AppCompatCheckBox cbSelectedItem = (AppCompatCheckBox) binding.cbSelectedItem;
                        Intrinsics.checkNotNullExpressionValue(cbSelectedItem, "cbSelectedItem");
                        com.bumptech.glide.d_2.q0(cbSelectedItem);
                        ImageView ivMoreOptions = (ImageView) binding.ivMoreOptions;
                        Intrinsics.checkNotNullExpressionValue(ivMoreOptions, "ivMoreOptions");
                        com.bumptech.glide.d_2.I(ivMoreOptions);
                    }
                    // Selection mode stays on only while something is selected. Deselecting the
                    // last item turns it off and clears resetPending, so the next tap opens an
                    // image.
                    if (adapter.selectedItems.size() > 0) {
                        MainFragmentHolder temp4 = MainFragment.sharedData;
                        MainFragment.setSelectionMode(MainFragments.getMainFragment(), true);
                        z = true;
                    } else {
                        MainFragmentHolder temp5 = MainFragment.sharedData;
                        MainFragment.setSelectionMode(MainFragments.getMainFragment(), false);
                    }
                    adapter.resetPending = z;
                    // When the counts match, selectAll is called. For example, with 3 items,
                    // selecting the third one makes both sizes 3.
                    if (adapter.items.size() == adapter.selectedItems.size()) {
                        MainFragments.getMainFragment().selectAll();
                    }
                } else if (new File(adapter.items.get(position).path).exists()) {
                    ScreenshotCallback temp7 = adapter.listener;
                    if (temp7 != null) {
                        // The callback must be a ScreenshotFragment, or this cast throws.
                        ScreenshotFragment temp8 = (ScreenshotFragment) temp7;

                        FragmentActivity temp9 = temp8.getActivity();
                        // A fragment without an activity has no host for the ad, so the tap does
                        // nothing.
                        if (temp9 != null) {
                            InterstitialAdManager temp10 = InterstitialAdManager.INSTANCE;
                            String temp11 = temp9.getString(R.string.ad_low_mob_Interstitial_id);
                            // The lambda carries the fragment and position and is passed to showAd
                            // as its callback. When it runs is up to the ad manager.
                            OpenImageLambda temp12 = new OpenImageLambda(temp8, position);

                            InterstitialAdManager.INSTANCE.showAd(temp9, temp11, false, temp12);
                        }
                    }
                } else {
                    // A file deleted outside the app is reported and then dropped, so its row
                    // disappears.
                    Toast.makeText(
                            adapter.context,
                            adapter.context.getString(R.string.file_not_exists),
                            Toast.LENGTH_SHORT
                    ).show();
                    // notifyItemRemoved must use the same index as the removal, so the
                    // RecyclerView shifts later rows correctly.
                    adapter.items.remove(position);
                    adapter.notifyItemRemoved(position);

                    adapter.items.size();
                    // In both branches, the fragment in the static loadConfig is reloaded if one
                    // is set.
                    if (adapter.items.size() <= 0) {
                        ScreenshotFragmentHolder temp13 = ScreenshotAdapter.loadConfig;
                        if (temp13 != null) {
                            ((ScreenshotFragment) temp13).reload();
                        }
                    } else {
                        ScreenshotFragmentHolder temp13 = ScreenshotAdapter.loadConfig;
                        if (temp13 != null) {
                            ((ScreenshotFragment)temp13).reload();
                        }
                    }
                }
                break;
            // This branch is for the options icon. In selection mode the tap is ignored.
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                if (!adapter.resetPending) {
                    // For an existing file, the share text is built and the popup is shown. A
                    // missing file is removed exactly as in the card branch.
                    if (new File(adapter.items.get(position).path).exists()) {
                        // The text is boxed in an ObjectRef so the menu listener receives the
                        // finished string assigned below.
                        kotlin.jvm.internal.Ref.ObjectRef onShare = new kotlin.jvm.internal.Ref.ObjectRef();
                        // The text is the screenshot-taken and app-name strings, a newline, then
                        // the check-cool-app string and a newline. A store URL and the package
                        // name are appended next.
                        onShare.element = adapter.context.getString(R.string.screenshot_taken) + " " + adapter.context.getString(R.string.app_name) + "\n" +
                                adapter.context.getString(R.string.check_cool_app) + "\n";

                            String temp1 = (String) onShare.element;
                            StringBuilder temp2 = new StringBuilder();
                            String temp3 = temp1;
                            StringBuilder temp4 = temp2.append(temp3)
                                    .append("https://play.google.com/store/apps/details?id=");
                            // Before it is appended, the package name is trimmed at both ends of
                            // every char whose code is 32 or less.
                            String temp6 = adapter.context.getPackageName();
                            if (temp6 != null) {
                                // trims leading and trailing characters up to ' '
                                int len = temp6.length() - 1;
                                // temp7 is the start index and len the end index. temp8 is 0 while
                                // scanning from the front and 1 once scanning from the back.
                                int temp7 = 0;
                                int temp8 = 0;
                                while (temp7 <= len) {
                                    int temp9;
                                    // A char counts as blank at code 32 or below. For " app ", the
                                    // start moves to 1, the end drops from 4 to 3, and
                                    // subSequence(1, 4) gives "app".
                                    if (Intrinsics.compare(temp6.charAt(temp8 == 0 ? temp7 : len), 32) <= 0) {
                                        temp9 = 1;
                                    } else {
                                        temp9 = 0;
                                    }

                                    if (temp8 == 0) {
                                        if (temp9 == 0) {
                                            temp8 = 1;
                                            continue;
                                        } else {
                                            temp7++;
                                            continue;
                                        }
                                    } else if (temp9 == 0) {
                                        // On the back scan, the first non-blank char ends
                                        // trimming.
                                        break;
                                    }
                                    len--;
                                }
                                // If every char is blank, temp7 passes len and the result is the
                                // empty string.
                                temp6 = temp6.subSequence(temp7, len + 1).toString();
                            }
                            onShare.element = temp4.append(temp6).toString();
                            // The popup anchors to this row's options icon and replaces whatever
                            // adapter.optionsMenu held before.
                            PopupMenu temp12 = new PopupMenu(((CardView) holder.binding.getRoot()).getContext(), (ImageView) holder.binding.ivMoreOptions);
                            adapter.optionsMenu = temp12;
                            MenuInflater temp13 = temp12.getMenuInflater();
                            PopupMenu temp14 = adapter.optionsMenu;
                            // The menu is read back from the adapter field, and a null value
                            // throws the uninitialized-property exception.
                            if (temp14 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("popup");
                                throw null;
                            }
                            // The menu items come from R.menu.pop_ss.
                            temp13.inflate(R.menu.pop_ss, temp14.getMenu());
                            PopupMenu temp15 = adapter.optionsMenu;
                            // The labeled block lets a successful show() skip the throw branches.
                            single: {
                                if (temp15 != null) {
                                    // The listener gets the adapter, the position and the boxed
                                    // share text. Its action code 1 selects its behaviour.
                                    temp15.setOnMenuItemClickListener(new PopupMenuItemClickListener(adapter, position, onShare, 1));
                                    PopupMenu temp17 = adapter.optionsMenu;
                                    if (temp17 != null) {
                                        temp17.show();
                                        break single;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("popup");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("popup");
                                    throw null;
                                }
                            }
                        } else {
                            Toast.makeText(
                                    adapter.context,
                                    adapter.context.getString(R.string.file_not_exists),
                                    Toast.LENGTH_SHORT
                            ).show();
                            adapter.items.remove(position);
                            adapter.notifyItemRemoved(position);

                            if (adapter.items.size() <= 0) {
                                ScreenshotFragmentHolder temp18 = ScreenshotAdapter.loadConfig;
                                if (temp18 != null) {
                                    ((ScreenshotFragment) temp18).reload();
                                }
                            } else {
                                ScreenshotFragmentHolder temp18 = ScreenshotAdapter.loadConfig;
                                if (temp18 != null) {
                                    ((ScreenshotFragment) temp18).reload();
                                }
                            }
                        }
                    }
                break;
            }
    }
}
