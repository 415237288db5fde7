/*
 * Supplies the three intro page layout resources in a fixed order through a shared Function0
 * instance, which getDefault reads.
 */
package app.intro;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/** Supplies the intro page layouts (index 0) or the unit value. */
public final class LayoutIdsProvider extends Lambda implements Function0 {

    /**
     * Two shared instances: index 0 yields the layout list and index 1 yields Unit.
     */
    public final static LayoutIdsProvider layoutIdsSource = new LayoutIdsProvider(0);
    public final static LayoutIdsProvider unitSource = new LayoutIdsProvider(1);

    public final int index;

    /** The intro's pages, in order. */
    public static List<Integer> getDefault() {
        // Casts the result of the index-0 instance; invoke builds a new list on each call.
        return (List<Integer>) layoutIdsSource.invoke();
    }

    public LayoutIdsProvider(int index) {
        super(0);
        this.index = index;
    }

    @Override
    public final Object invoke() {

        switch (index) {
            case 0:
                return CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.layout.layout_intro_recording_method_one), Integer.valueOf(R.layout.layout_intro_recording_method_two), Integer.valueOf(R.layout.layout_intro_recording_method_three)});

            // Every index other than 0 returns Unit.INSTANCE, so the cast in getDefault holds only
            // for the index-0 instance.
            default:
                return Unit.INSTANCE;
        }
    }
}
