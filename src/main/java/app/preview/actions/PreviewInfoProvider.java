/*
 * A zero-argument function tied to an InvisibleVideoActivity returns a different object depending
 * on the index fixed at construction. Index 0 builds share text from string resources and a store
 * listing address, followed by the app's package name with surrounding blanks trimmed. Any other
 * index returns a WindowInsetsControllerCompat for the activity's window, or null when there is no
 * window.
 */
package app.preview.actions;

import android.view.Window;

import com.ixvolix.newscreenrecorder.recording.preview.ui.InvisibleVideoActivity;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.WindowInsetsControllerCompat;


public final class PreviewInfoProvider extends Lambda implements Function0 {
    /**
     * 0 selects the share text; every other value selects the insets controller.
     */
    public final int index;
    public final InvisibleVideoActivity activity;

    public PreviewInfoProvider(InvisibleVideoActivity invisibleVideoActivity, int index) {
        super(0);
        this.index = index;
        this.activity = invisibleVideoActivity;
    }

    @Override // Function0
    public final Object invoke() {
        int index = this.index;
        InvisibleVideoActivity invisibleVideoActivity = this.activity;
        switch (index) {
            case 0:
                // Result layout: the "recorded using" string, a space, the app name, a newline,
                // the promo string, then the store address on its own line with the package name
                // appended.
                StringBuilder sb = new StringBuilder();
                sb.append(invisibleVideoActivity.getString(R.string.video_recorded_using));
                sb.append(' ');
                sb.append(invisibleVideoActivity.getString(R.string.app_name));
                sb.append('\n');
                sb.append(invisibleVideoActivity.getString(R.string.check_cool_app));
                sb.append("\nhttps://play.google.com/store/apps/details?id=");
                String packageName = invisibleVideoActivity.getPackageName();
                String trimmedName = null;
                if (packageName != null) {
                    // Trims whitespace from both ends of the package name
                    int end = packageName.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    while (start <= end) {
                        // Any character with a code of 32 or less counts as blank, so spaces,
                        // tabs, newlines and other control characters are all trimmed, as
                        // String.trim does.
                        boolean isBlank = Intrinsics.compare(packageName.charAt(!startFound ? start : end), 32) <= 0;
                        if (!startFound) {
                            if (!isBlank) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else {
                            if (!isBlank) {
                                break;
                            }
                            end--;
                        }
                    }
                    // For an all-blank name such as "   ", start ends at 3 and end at 2, so
                    // substring(3, 3) yields an empty string.
                    trimmedName = packageName.substring(start, end + 1);
                }
                // If getPackageName returned null, StringBuilder appends the four letters "null"
                // here.
                sb.append(trimmedName);
                return sb.toString();
            default:
                Window window = invisibleVideoActivity.getWindow();
                if (window != null) {
                    return new WindowInsetsControllerCompat(window, window.getDecorView());
                }
                // Callers of the non-zero index must handle this null result.
                return null;
        }
    }
}
