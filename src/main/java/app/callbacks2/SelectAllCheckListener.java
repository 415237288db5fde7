/*
 * Forwards a select-all checkbox change to the static MainFragment.sharedData holder after handing
 * an event name to e_2.r. The listener keeps no state of its own.
 */
package app.callbacks2;

import android.content.Context;
import android.widget.CompoundButton;

import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.bumptech.glide.e_2;
import holder.MainFragmentHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MainFragmentHolder fragmentHolder = MainFragment.sharedData;
        Context context = compoundButton.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // This runs on every change, checked or unchecked, even when sharedData is null and the
        // change is not forwarded anywhere.
        e_2.r(context, "select_all_home_fragment");
        MainFragmentHolder mainFragmentHolder = MainFragment.sharedData;
        if (mainFragmentHolder != null) {
            mainFragmentHolder.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
