/*
 * A Runnable posted with a kind: kind 0 always fetches an app-open ad, and any other kind fetches
 * only while AppOpenManager.appOpenAd is still null.
 */
package app.callbacks2;

import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication;

/**
 * The application's delayed start-up tasks: both preload the app-open ad, the second only if the
 * first brought none.
 */
public final class ApplicationInitRunnable implements Runnable {
    public final ScreenRecorderApplication application;
    public final int kind;

    public ApplicationInitRunnable(ScreenRecorderApplication application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Short-circuit: for kind 0 the static appOpenAd is never read.
        if (kind == 0 || com.ixvolix.newscreenrecorder.ads.AppOpenManager.appOpenAd == null) {
            application.appOpenManager.fetchAd();
        }
    }
}
