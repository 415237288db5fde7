package app.recordings.ui;

import android.widget.Toast;

import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;
import app.callbacks2.AnalyticsBaseActivity;
import app.screenshot.SourceFetcher;
import app.solrora.ui.TrimVideoViewHolder;
import app.solrora.ui.VideoAdapter;
import gg.p1_2;
import gg.t1_2;
import holder.MainFragmentHolder;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import model.VideoItem;
import zi.z_2;

import java.io.File;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

/**
 * Zero-argument lambda whose job depends on variant. Variants 0 and 1 handle a row tap, 2 resolves
 * one type argument, and any other value builds an array whose length is position.
 */
public final class ItemClickAction extends Lambda implements Function0 {
    public final int variant;
    public final int position;
    public final Object target;
    public final Object extra;

    /**
     * Always variant 3. position is the element count, target the name prefix, and metadata
     * supplies one name per index through e.
     */
    public ItemClickAction(int position, String target, z_2 metadata) {
        super(0);
        this.variant = 3;
        this.position = position;
        this.target = target;
        this.extra = metadata;
    }

    /**
     * target and extra depend on variant. Variant 0 takes VideoListAdapter with
     * RecordingViewHolder, 1 takes VideoAdapter with TrimVideoViewHolder, and 2 takes p1_2 with a
     * Lazy list of Types.
     */
    public ItemClickAction(Object target, int position, Object extra, int variant) {
        super(0);
        this.variant = variant;
        this.target = target;
        this.position = position;
        this.extra = extra;
    }

    /**
     * Returns Unit for the tap variants, a Type for variant 2 and an array for the rest.
     */
    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        int variant = this.variant;
        Object extra = this.extra;
        Object target = this.target;
        int position = this.position;
        switch (variant) {
            case 0:
                handleClick();
                return result;
            case 1:
                handleClick();
                return result;
            case 2: {
                // Resolves the Java type of the type argument at this position
                p1_2 typeRef = (p1_2) target;
                // A null provider leaves resolvedType null. Null matches none of the instanceof
                // checks, so it ends in the "Non-generic type" exception.
                t1_2 typeProvider = typeRef.b;
                Type resolvedType = typeProvider != null ? (Type) typeProvider.invoke() : null;
                Type resultType;
                if (resolvedType instanceof Class) {
                    Class clazz = (Class) resolvedType;
                    // For a raw Class, arrays yield their component type and anything else yields
                    // Object. For example, String[] gives String and ArrayList gives Object.
                    resultType = clazz.isArray() ? clazz.getComponentType() : Object.class;
                    Intrinsics.checkNotNullExpressionValue(resultType, "{\n                      \u2026                        }");
                } else if (resolvedType instanceof GenericArrayType) {
                    // A generic array has exactly one argument, so only index 0 is valid.
                    if (position != 0) {
                        throw new kf.h_2("Array type has been queried for a non-0th argument: " + typeRef, 2);
                    }
                    resultType = ((GenericArrayType) resolvedType).getGenericComponentType();
                    Intrinsics.checkNotNullExpressionValue(resultType, "{\n                      \u2026                        }");
                } else {
                    if (!(resolvedType instanceof ParameterizedType)) {
                        throw new kf.h_2("Non-generic type has been queried for arguments: " + typeRef, 2);
                    }
                    // Indexes the lazily computed actual type arguments; an out-of-range position
                    // throws.
                    Type type = (Type) ((List) ((Lazy) extra).getValue()).get(position);
                    resultType = type;
                    // A wildcard resolves to its lower bound when present (? super T gives T).
                    // Otherwise it takes the first upper bound, so ? extends T gives T and a bare
                    // ? gives Object.
                    if (type instanceof WildcardType) {
                        WildcardType wildcard = (WildcardType) type;
                        Type[] lower = wildcard.getLowerBounds();
                        Intrinsics.checkNotNullExpressionValue(lower, "argument.lowerBounds");
                        Type upper = lower.length != 0 ? lower[0] : null;
                        if (upper == null) {
                            Type[] bounds = wildcard.getUpperBounds();
                            Intrinsics.checkNotNullExpressionValue(bounds, "argument.upperBounds");
                            resultType = (Type) ArraysKt.first(bounds);
                        } else {
                            resultType = upper;
                        }
                    }
                    Intrinsics.checkNotNullExpressionValue(resultType, "{\n                      \u2026                        }");
                }
                return resultType;
            }
            default: {
                // Builds one element descriptor per name
                xi.g_2[] kSerializers = new xi.g_2[position];
                for (int i = 0; i < position; i++) {
                    String key = (String) target + "." + ((z_2) extra).e[i];
                    kSerializers[i] = xf.z_2.i(key, xi.o_2.d, new xi.g_2[0], xi.k_2.d);
                }
                return kSerializers;
            }
        }
    }

    /**
     * Outside selection mode a tap plays the video if its file exists. Inside selection mode it
     * toggles the item and keeps the main fragment's selection state in step.
     */
    public final void handleClick() {
        int variant = this.variant;
        Object extra = this.extra;
        int position = this.position;
        boolean selected = false;
        Object target = this.target;
        switch (variant) {
            case 0: {
                VideoListAdapter listAdapter = (VideoListAdapter) target;
                // On the selection path below, position is not bounds-checked and must be a valid
                // index.
                if (!listAdapter.hasSelection) {
                    try {
                        if (position < ((VideoListAdapter) target).differ.f.size()) {
                            File videoFile = new File(((VideoItem) ((VideoListAdapter) target).differ.f.get(position)).path);
                            if (videoFile.exists()) {
                                new AnalyticsBaseActivity(1).logEvent("play_video_home_fragment");
                                String orientation = ((VideoItem) ((VideoListAdapter) target).differ.f.get(position)).orientation;
                                VideoPlayListener detailFragment = ((VideoListAdapter) target).detailFragment;
                                // With no listener attached, the tap only logs the event.
                                if (detailFragment != null) {
                                    detailFragment.playVideo(((VideoItem) ((VideoListAdapter) target).differ.f.get(position)).path, orientation);
                                }
                            } else {
                                Toast.makeText(((VideoListAdapter) target).context,
                                               ((VideoListAdapter) target).context.getString(R.string.file_deleted),
                                               0).show();
                                ((VideoListAdapter) target).differ.f.size();
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions are only printed, and the tap has no visible effect.
                        e.printStackTrace();
                    }
                    return;
                }

                // If everything was selected, select-all is cleared first, so the toggle below
                // works from a partial selection.
                if (listAdapter.allSelected) {
                    MainFragmentHolder mainFragment = MainFragment.holder;
                    SourceFetcher.getMainFragment().deselectAll();
                }

                ArrayList selectedItems = listAdapter.selectedItems;
                androidx.recyclerview.widget.f_2 itemsList = listAdapter.differ;

                // Membership uses VideoItem equality, and remove drops the first equal entry.
                boolean isSelected = selectedItems.contains(itemsList.f.get(position));
                if (isSelected) {
                    selectedItems.remove(itemsList.f.get(position));
                    com.bumptech.glide.d_2.I(((RecordingViewHolder) extra).checkBox);
                    com.bumptech.glide.d_2.q0(((RecordingViewHolder) extra).moreOptions);
                } else {
                    selectedItems.add(itemsList.f.get(position));
                    com.bumptech.glide.d_2.q0(((RecordingViewHolder) extra).checkBox);
                    com.bumptech.glide.d_2.I(((RecordingViewHolder) extra).moreOptions);
                }

                // Selection mode stays on while at least one item is selected. hasSelection
                // follows it, so after the last item is deselected the next tap plays again.
                if (selectedItems.size() > 0) {
                    MainFragmentHolder mainFragment = MainFragment.holder;
                    MainFragment.setSelectionMode(SourceFetcher.getMainFragment(), true);
                    selected = true;
                } else {
                    MainFragmentHolder mainFragment = MainFragment.holder;
                    MainFragment.setSelectionMode(SourceFetcher.getMainFragment(), false);
                }
                listAdapter.hasSelection = selected;

                // Selecting the last unselected item switches the main fragment to select-all.
                if (itemsList.f.size() == selectedItems.size()) {
                    SourceFetcher.getMainFragment().selectAll();
                }
                new AnalyticsBaseActivity(1).logEvent("free_select_home_fragment");
                return;
            }
            default: {
                VideoAdapter videoAdapter = (VideoAdapter) target;
                // This variant tests the selection flag first and uses selectionMode, not an
                // all-selected flag, before deselecting all.
                if (videoAdapter.hasSelectedItems) {
                    if (videoAdapter.selectionMode) {
                        MainFragmentHolder mainFragment = MainFragment.holder;
                        SourceFetcher.getMainFragment().deselectAll();
                    }

                    if (videoAdapter.selectedVideos.contains(videoAdapter.videos.get(position))) {
                        videoAdapter.selectedVideos.remove(videoAdapter.videos.get(position));
                        com.bumptech.glide.d_2.I(((TrimVideoViewHolder) extra).checkBox);
                        com.bumptech.glide.d_2.q0(((TrimVideoViewHolder) extra).moreOptions);
                    } else {
                        videoAdapter.selectedVideos.add(videoAdapter.videos.get(position));
                        com.bumptech.glide.d_2.q0(((TrimVideoViewHolder) extra).checkBox);
                        com.bumptech.glide.d_2.I(((TrimVideoViewHolder) extra).moreOptions);
                    }

                    if (videoAdapter.selectedVideos.size() > 0) {
                        MainFragmentHolder mainFragment = MainFragment.holder;
                        MainFragment.setSelectionMode(SourceFetcher.getMainFragment(), true);
                        selected = true;
                    } else {
                        MainFragmentHolder mainFragment = MainFragment.holder;
                        MainFragment.setSelectionMode(SourceFetcher.getMainFragment(), false);
                    }
                    videoAdapter.hasSelectedItems = selected;

                    if (videoAdapter.videos.size() == videoAdapter.selectedVideos.size()) {
                        SourceFetcher.getMainFragment().selectAll();
                    }
                    new AnalyticsBaseActivity(1).logEvent("free_select_home_fragment");
                } else {
                    // No bounds check here, so position must be a valid index into videos.
                    if (new File(((VideoItem) videoAdapter.videos.get(position)).path).exists()) {
                        new AnalyticsBaseActivity(1).logEvent("play_video_home_fragment");
                        String orientation = ((VideoItem) videoAdapter.videos.get(position)).orientation;
                        // A null orientation falls back to "Portrait" here, while variant 0 passes
                        // orientation on unchanged.
                        if (orientation == null) {
                            orientation = "Portrait";
                        }
                        VideoPlayListener moreOptionsHandler = videoAdapter.moreOptionsHandler;
                        if (moreOptionsHandler != null) {
                            moreOptionsHandler.playVideo(((VideoItem) videoAdapter.videos.get(position)).path, orientation);
                        }
                    } else {
                        Toast.makeText(videoAdapter.context,
                                       videoAdapter.context.getString(R.string.file_deleted),
                                       0).show();
                        videoAdapter.videos.size();
                    }
                }
                return;
            }
        }
    }
}
