/*
 * RecyclerView adapter that shows screenshots either as cards or as list rows and tracks a
 * multi-select state. items holds what is displayed and selectedItems the chosen subset. For each
 * row, onBindViewHolder compares the two to set the check box and options icon, and attaches click
 * and long-click listeners that receive this adapter and the row position. Selection ends through
 * clearSelection or clearSelectionAndRefresh; both report selection mode off to the main fragment,
 * but only the latter rebinds the rows. isGridView is fixed at construction and decides which
 * layout onCreateViewHolder inflates.
 */
package app.screenshots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.bumptech.glide.d_2;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import java.io.File;
import java.util.ArrayList;

import app.recordings.ui.SelectionLongClickListener;
import app.screenshot.MainFragments;
import com.bumptech.glide.Glide;
import holders.HomeActivityHolder;
import holders.ScreenshotFragmentHolder;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ScreenShotItemListBinding;
import u4.ScreenshotItem;
import androidx.viewbinding.ViewBindings;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.ScreenShotViewBinding;

public final class ScreenshotAdapter extends RecyclerView.Adapter {

    public static HomeActivityHolder fileCache;
    public static ScreenshotFragmentHolder loadConfig;

    public final Context context;

    public final HomeActivity activity;

    public final ScreenshotCallback listener;

    /**
     * Set once in the constructor. True makes every row a card from screen_shot_view; false makes
     * it a list row from screen_shot_item_list.
     */
    public final boolean isGridView;

    /**
     * Set only by setAllSelected; clearSelection and clearSelectionAndRefresh leave it unchanged.
     */
    public boolean allSelected;
    // a long press started a selection that hiding the page clears
    public boolean resetPending;

    /**
     * Displayed data read by getItemCount and every bind. Because the field is not final it can be
     * replaced, and visible rows only change after a notify call.
     */
    public ArrayList<ScreenshotItem> items;

    /**
     * Items the user has picked. Binding matches them against items with contains, so the selected
     * look depends on ScreenshotItem equality.
     */
    public final ArrayList<ScreenshotItem> selectedItems;
    public boolean isSelectionMode;

    public File outputFile;
    public PopupMenu optionsMenu;

    public File cacheFile;

    public ScreenshotAdapter(Context context, HomeActivity homeActivity, ScreenshotCallback screenshotCallback, boolean gridView) {
        this.context = context;
        this.activity = homeActivity;
        this.listener = screenshotCallback;
        this.isGridView = gridView;
        this.items = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
        this.outputFile = new File("");
        this.cacheFile = new File("");
    }

    /**
     * Empties the selection and turns selection mode off both here and in the main fragment, but
     * does not notify the adapter. Visible rows keep their old check state until their next bind.
     */
    public final void clearSelection() {
        this.selectedItems.clear();
        this.isSelectionMode = false;
        MainFragment.setSelectionMode(MainFragments.getMainFragment(), false);
    }

    /**
     * Same reset as clearSelection plus notifyDataSetChanged, so every visible row rebinds and
     * loses its selected look.
     */
    public final void clearSelectionAndRefresh() {
        this.selectedItems.clear();
        this.isSelectionMode = false;
        MainFragment.setSelectionMode(MainFragments.getMainFragment(), false);
        notifyDataSetChanged();
    }

    /**
     * With true, calls e_2.r with a fixed key and then fills the selection with every item: a list
     * of 5 items gives 5 selected, and each row's bind takes the selected branch. With false, the
     * selection is emptied and clearSelection also ends selection mode. Either way all rows
     * rebind.
     */
    public final void setAllSelected(boolean selectAll) {
        ArrayList selected = this.selectedItems;
        if (selectAll) {
            com.bumptech.glide.e_2.r(this.context, "select_all_screenshot_fragment");
            this.allSelected = true;
            // Clearing first stops items that were already selected from being added a second
            // time.
            selected.clear();
            selected.addAll(this.items);
        } else {
            this.allSelected = false;
            selected.clear();
            clearSelection();
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Ids equal positions, so an id follows the slot rather than the screenshot and changes when
     * items shift.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so a holder is reused only for the same position.
     * onCreateViewHolder ignores viewType and builds the layout from isGridView.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own adapter reference is used; onCreateViewHolder always passes this, so it
        // is this adapter.
        if (holder instanceof CardItemHolder) {
            CardItemHolder cardViewHolder = (CardItemHolder) holder;
            ScreenShotViewBinding cardBinding = cardViewHolder.binding;
            ScreenshotAdapter screenshotAdapter = cardViewHolder.adapter;
            // An empty list or a position past the end leaves the row unbound. Any exception
            // thrown while binding is swallowed, and the row keeps whatever it showed before.
            if (!screenshotAdapter.items.isEmpty()) {
                try {
                    if (position < screenshotAdapter.items.size()) {
                        // Glide loads the file at the item's path with override and centerCrop
                        // into image3. Taps on the image and on the more-options icon go to
                        // ItemClickListener with modes 0 and 1, and a long press goes to
                        // SelectionLongClickListener with mode 2. Each listener keeps the position
                        // from this bind.
                        Glide.with(screenshotAdapter.context)
                                .load(((ScreenshotItem) screenshotAdapter.items.get(position)).path).override(0, 130).centerCrop()
                                .into((ImageFilterView) cardBinding.image3);
                        ((TextView) cardBinding.title).setText(((ScreenshotItem) screenshotAdapter.items.get(position)).name);
                        ((ImageFilterView) cardBinding.image3).setOnClickListener(new ItemClickListener(screenshotAdapter, position, cardViewHolder, 0));
                        ((ImageFilterView) cardBinding.image3).setOnLongClickListener(new SelectionLongClickListener(screenshotAdapter, position, cardViewHolder, 2));
                        ArrayList arrayList = screenshotAdapter.selectedItems;
                        ArrayList arrayList2 = screenshotAdapter.items;
                        if (arrayList.contains(arrayList2.get(position))) {
                            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) cardBinding.cbSelectedItem;
                            d_2.q0(appCompatCheckBox);
                            ImageView imageView = (ImageView) cardBinding.ivMoreOptions;
                            d_2.I(imageView);
                        } else {
                            AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox) cardBinding.cbSelectedItem;
                            d_2.I(appCompatCheckBox2);
                            ImageView imageView2 = (ImageView) cardBinding.ivMoreOptions;
                            d_2.q0(imageView2);
                        }
                        ((ImageView) cardBinding.ivMoreOptions).setOnClickListener(new ItemClickListener(screenshotAdapter, position, cardViewHolder, 1));
                    }
                } catch (Exception ignored) {
                    // Binding errors are ignored.
                }
            }
        } else if (holder instanceof GridItemHolder) {
            // The list-row branch mirrors the card branch with four differences: it also fills
            // size and date, attaches the listeners to the whole row, uses
            // ScreenshotItemClickListener, and gives the long-press listener mode 1 instead of 2.
            GridItemHolder screenshotViewHolder = (GridItemHolder) holder;
            ScreenShotItemListBinding listBinding = screenshotViewHolder.binding;
            ScreenshotAdapter screenshotAdapter2 = screenshotViewHolder.adapter;
            if (!screenshotAdapter2.items.isEmpty()) {
                try {
                    if (position < screenshotAdapter2.items.size()) {
                        Glide.with(screenshotAdapter2.context)
                                .load(((ScreenshotItem) screenshotAdapter2.items.get(position)).path).override(0, 130).centerCrop()
                                .into((ImageFilterView) listBinding.image);
                        ((TextView) listBinding.title).setText(((ScreenshotItem) screenshotAdapter2.items.get(position)).name);
                        ((TextView) listBinding.size).setText(((ScreenshotItem) screenshotAdapter2.items.get(position)).size);
                        ((TextView) listBinding.date).setText(((ScreenshotItem) screenshotAdapter2.items.get(position)).date);
                        ((ConstraintLayout) listBinding.getRoot()).setOnClickListener(new ScreenshotItemClickListener(screenshotAdapter2, position, screenshotViewHolder, 0));
                        ((ConstraintLayout) listBinding.getRoot()).setOnLongClickListener(new SelectionLongClickListener(screenshotAdapter2, position, screenshotViewHolder, 1));
                        ArrayList arrayList3 = screenshotAdapter2.selectedItems;
                        ArrayList arrayList4 = screenshotAdapter2.items;
                        if (arrayList3.contains(arrayList4.get(position))) {
                            AppCompatCheckBox appCompatCheckBox3 = (AppCompatCheckBox) listBinding.cbSelectedItem;
                            d_2.q0(appCompatCheckBox3);
                            ImageView imageView4 = (ImageView) listBinding.ivMoreOptions;
                            d_2.I(imageView4);
                        } else {
                            AppCompatCheckBox appCompatCheckBox4 = (AppCompatCheckBox) listBinding.cbSelectedItem;
                            d_2.I(appCompatCheckBox4);
                            ImageView imageView5 = (ImageView) listBinding.ivMoreOptions;
                            d_2.q0(imageView5);
                        }
                        ((ImageView) listBinding.ivMoreOptions).setOnClickListener(new ScreenshotItemClickListener(screenshotAdapter2, position, screenshotViewHolder, 1));
                    }
                } catch (Exception ignored) {
                    // Binding errors are ignored.
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated and every required child is looked up by hand before binding. The
        // first missing child stops the chain, and its resource name goes into a
        // NullPointerException. missingId and pendingId carry the id to report.
        boolean gridView = this.isGridView;
        int missingId = R.id.title;
        int pendingId = R.id.cbSelectedItem;
        if (gridView) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.screen_shot_view, parent, false);
            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.cbSelectedItem);
            if (appCompatCheckBox != null) {
                // pendingId moves to image3 before the lookup, so a missing image3 is reported as
                // image3. If the check box is missing, pendingId is still cbSelectedItem and that
                // id is reported.
                pendingId = R.id.image3;
                ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(inflate, R.id.image3);
                if (imageFilterView != null) {
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivMoreOptions);
                    if (imageView != null) {
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
                        if (textView != null) {
                            // A missing title leaves missingId at its starting title value.
                            // missingId only becomes viewBgShade once title has been found.
                            missingId = R.id.viewBgShade;
                            View shadeView = ViewBindings.findChildViewById(inflate, R.id.viewBgShade);
                            if (shadeView != null) {
                                // The card layout's root is cast to CardView here, and the list
                                // layout's root is cast to ConstraintLayout below.
                                CardView cardView = (CardView) inflate;
                                ScreenShotViewBinding cardBinding = ScreenShotViewBinding.bind(cardView);
                                return new CardItemHolder(this, cardBinding);
                            }
                        }
                    } else {
                        missingId = R.id.ivMoreOptions;
                    }
                } else {
                    missingId = pendingId;
                }
            } else {
                missingId = pendingId;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        // The list layout checks cbSelectedItem, date, image, imageFilterView, ivMoreOptions, size
        // and title in that order. As in the card branch, a missing title is reported with the
        // starting title id.
        View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.screen_shot_item_list, parent, false);
        AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate2, R.id.cbSelectedItem);
        if (appCompatCheckBox2 != null) {
            pendingId = R.id.date;
            TextView dateView = (TextView) ViewBindings.findChildViewById(inflate2, R.id.date);
            if (dateView != null) {
                pendingId = R.id.image;
                ImageFilterView imageView2 = (ImageFilterView) ViewBindings.findChildViewById(inflate2, R.id.image);
                if (imageView2 != null) {
                    pendingId = R.id.imageFilterView;
                    ImageFilterView imageFilterView2 = (ImageFilterView) ViewBindings.findChildViewById(inflate2, R.id.imageFilterView);
                    if (imageFilterView2 != null) {
                        ImageView moreOptionsView = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.ivMoreOptions);
                        if (moreOptionsView != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate2;
                            TextView sizeView = (TextView) ViewBindings.findChildViewById(inflate2, R.id.size);
                            if (sizeView != null) {
                                TextView titleView = (TextView) ViewBindings.findChildViewById(inflate2, R.id.title);
                                if (titleView != null) {
                                    ScreenShotItemListBinding listBinding = ScreenShotItemListBinding.bind(constraintLayout);
                                    return new GridItemHolder(this, listBinding);
                                }
                            } else {
                                missingId = R.id.size;
                            }
                        } else {
                            missingId = R.id.ivMoreOptions;
                        }
                    } else {
                        missingId = pendingId;
                    }
                } else {
                    missingId = pendingId;
                }
            } else {
                missingId = pendingId;
            }
        } else {
            missingId = pendingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
    }
}
