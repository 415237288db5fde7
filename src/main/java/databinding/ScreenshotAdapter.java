/*
 * Binds the skip button of an already-inflated intro page, and the page view must itself be the
 * ConstraintLayout root. bind always records page 0, so another page number reaches an instance
 * only through the constructor.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

/** View binding of the three intro pages (layout_intro_recording_method_one/two/three): the root and its skip button. */
public final class ScreenshotAdapter {
    public final ConstraintLayout root;
    public final TextView skipIntro;
    /** 0, 1 or 2: which page layout this binds. */
    public final int page;

    public ScreenshotAdapter(ConstraintLayout root, TextView skipIntro, int page) {
        this.root = root;
        this.skipIntro = skipIntro;
        this.page = page;
    }

    public static ScreenshotAdapter bind(View view) {
        TextView skipIntro = view.findViewById(R.id.skipIntro);
        // A page without skipIntro fails here, and the message carries the absent ID's resource
        // name.
        if (skipIntro == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.skipIntro));
        }
        return new ScreenshotAdapter((ConstraintLayout) view, skipIntro, 0);
    }
}
