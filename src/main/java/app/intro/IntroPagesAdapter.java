/*
 * Shows one intro page per layout resource id in layouts, inside a RecyclerView. getItemViewType
 * returns the position, so onCreateViewHolder receives that position and inflates
 * layouts.get(position). It then picks a holder class by comparing the id with the three known
 * intro layouts. onBindViewHolder only attaches an IntroClickListener to each page's skipIntro
 * view, which passes the tap to skipAllHandler.
 */
package app.intro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import databinding.ScreenshotAdapter;

public final class IntroPagesAdapter extends RecyclerView.Adapter {
    /**
     * Holds layout resource ids, read as Number and unboxed with intValue(). Its size is the item
     * count, so an empty list shows no pages.
     */
    public final List layouts;
    public final OnSkipAllIntroDialogsEventHandler skipAllHandler;

    public IntroPagesAdapter(List layouts, OnSkipAllIntroDialogsEventHandler onSkipAllIntroDialogsEventHandler) {
        Intrinsics.checkNotNullParameter(layouts, "layouts");
        Intrinsics.checkNotNullParameter(onSkipAllIntroDialogsEventHandler, "onSkipAllIntroDialogsEventHandler");
        this.layouts = layouts;
        this.skipAllHandler = onSkipAllIntroDialogsEventHandler;
    }

    @Override 
    public final int getItemCount() {
        return this.layouts.size();
    }

    @Override 
    public final int getItemViewType(int i) {
        // Using the position as the view type keeps the index passed to onCreateViewHolder valid
        // for layouts.get. It also means a recycled holder is reused only for its own position,
        // even when two positions share a layout id.
        return i;
    }

    @Override 
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Action codes differ by holder type: 0 for method one, 2 for method two, 1 for method
        // three.
        if (holder instanceof IntroMethodOneViewHolder) {
            IntroMethodOneViewHolder introMethodOneViewHolder = (IntroMethodOneViewHolder) holder;
            introMethodOneViewHolder.binding.skipIntro.setOnClickListener(new IntroClickListener(introMethodOneViewHolder.adapter, 0));
        } else if (holder instanceof IntroMethodTwoViewHolder) {
            IntroMethodTwoViewHolder introMethodTwoViewHolder = (IntroMethodTwoViewHolder) holder;
            introMethodTwoViewHolder.binding.skipIntro.setOnClickListener(new IntroClickListener(introMethodTwoViewHolder.adapter, 2));
        } else if (holder instanceof IntroMethodThreeViewHolder) {
            IntroMethodThreeViewHolder introMethodThreeViewHolder = (IntroMethodThreeViewHolder) holder;
            introMethodThreeViewHolder.binding.skipIntro.setOnClickListener(new IntroClickListener(introMethodThreeViewHolder.adapter, 1));
        }
    }

    @Override 
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        List list = this.layouts;
        // attachToRoot is false because RecyclerView adds the item view itself. Here i is the view
        // type, which equals the position.
        View view = layoutInflaterFrom.inflate(((Number) list.get(i)).intValue(), viewGroup, false);
        int intValue = ((Number) list.get(i)).intValue();
        if (intValue == R.layout.layout_intro_recording_method_one) {
            ScreenshotAdapter screenshotAdapterA = ScreenshotAdapter.bind(view);
            return new IntroMethodOneViewHolder(this, screenshotAdapterA);
        }
        // id of the first required child view that could not be found
        int missingId = R.id.skipIntro;
        // Children are checked in this order: howToRecord, methodTwo,
        // recordFromFloatingControlsIllustration, recordingInstruction, skipIntro. The first one
        // missing is stored in missingId. Because missingId starts as skipIntro, a page lacking
        // only skipIntro falls through every branch and reports skipIntro.
        if (intValue == R.layout.layout_intro_recording_method_two) {
            if ((TextView) ViewBindings.findChildViewById(view, R.id.howToRecord) != null) {
                // nextId holds the id under test so the shared else branches can report it. If
                // methodTwo is absent, missingId becomes methodTwo; if the illustration is absent,
                // it becomes the illustration's id.
                int nextId = R.id.methodTwo;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.methodTwo) != null) {
                    nextId = R.id.recordFromFloatingControlsIllustration;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.recordFromFloatingControlsIllustration) != null) {
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.recordingInstruction) != null) {
                            TextView skipIntro = (TextView) ViewBindings.findChildViewById(view, R.id.skipIntro);
                            if (skipIntro != null) {
                                // The root is cast to ConstraintLayout, so a layout with a
                                // different root type throws ClassCastException.
                                return new IntroMethodTwoViewHolder(this, new ScreenshotAdapter((ConstraintLayout) view, skipIntro, 2));
                            }
                        } else {
                            missingId = R.id.recordingInstruction;
                        }
                    } else {
                        missingId = nextId;
                    }
                } else {
                    missingId = nextId;
                }
            } else {
                missingId = R.id.howToRecord;
            }
            // Reached whenever a check fails. The message gives the resource name of missingId
            // rather than its number.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // Uses the same check order as method two, with methodThree and
        // recordFromNotificationIllustration in place of the second-method views.
        if (intValue == R.layout.layout_intro_recording_method_three) {
            if ((TextView) ViewBindings.findChildViewById(view, R.id.howToRecord) != null) {
                int nextId = R.id.methodThree;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.methodThree) != null) {
                    nextId = R.id.recordFromNotificationIllustration;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.recordFromNotificationIllustration) != null) {
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.recordingInstruction) != null) {
                            TextView skipIntro = (TextView) ViewBindings.findChildViewById(view, R.id.skipIntro);
                            if (skipIntro != null) {
                                return new IntroMethodThreeViewHolder(this, new ScreenshotAdapter((ConstraintLayout) view, skipIntro, 1));
                            }
                        } else {
                            missingId = R.id.recordingInstruction;
                        }
                    } else {
                        missingId = nextId;
                    }
                } else {
                    missingId = nextId;
                }
            } else {
                missingId = R.id.howToRecord;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // Any other layout id falls back to the first-method holder, bound through
        // ScreenshotAdapter.bind.
        return new IntroMethodOneViewHolder(this, ScreenshotAdapter.bind(view));
    }
}
