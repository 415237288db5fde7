/*
 * Stand-in for life.knowledge4:k4l-video-trimmer (not served by Maven Central): told when the
 * trimmer view's video is ready.
 */
package life.knowledge4.videotrimmer.interfaces;

public interface OnK4LVideoListener {
    void onVideoPrepared();
}
