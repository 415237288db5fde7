/*
 * Stand-in for life.knowledge4:k4l-video-trimmer (not served by Maven Central): the listener the
 * trimmer view reports a cut to.
 */
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
    void onTrimStarted();

    void getResult(Uri uri);

    void cancelAction();

    void onError(String message);
}
