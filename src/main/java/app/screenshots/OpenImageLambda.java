/*
 * Kotlin function object that opens the image screen for one screenshot. When invoked, it finds
 * the navigation controller of the stored fragment and navigates to the image destination, putting
 * the item position in the arguments bundle.
 */
package app.screenshots;

import android.os.Bundle;

import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class OpenImageLambda extends Lambda implements Function1 {

    public final ScreenshotFragment fragment;

    public final int position;

    public OpenImageLambda(ScreenshotFragment screenshotFragment, int position) {        super(1);
        this.fragment = screenshotFragment;
        this.position = position;
    }

    /**
     * The argument is ignored and only the position captured at construction goes into the bundle
     * under image_position. Unit is returned whether or not a controller was found.
     */
    @Override
    public final Object invoke(Object obj) {
        NavController navigationController = NavHostFragment.findNavController(this.fragment);
        if (navigationController != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("image_position", this.position);
            navigationController.navigate(R.id.imageFragment, bundle, null);
        }
        return Unit.INSTANCE;
    }
}
