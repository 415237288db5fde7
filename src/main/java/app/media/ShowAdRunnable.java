/*
 * Runs one of three deferred actions chosen by an integer kind. Each kind casts the untyped owner,
 * a and b to the types it expects. The actions are: showing the held interstitial ad, forwarding
 * an audio failure to the screen recorder's handler, or passing the encoder's output format to the
 * recorder so its muxer can start.
 */
package app.media;

import android.app.Activity;
import ads.InterstitialAdManager;
import ads.InterstitialFullScreenCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.jvm.functions.Function1;

import android.media.MediaFormat;
import android.os.Message;

import app.recorder.ComponentHolder;
import app.recorder.ScreenRecorder;
import app.recorder2.ErrorHandler;

/**
 * A posted task whose kind picks what it does with its three captured values. Kind 13: shows the
 * held interstitial once the loading dialog has been up for a moment (owner the Activity, a the
 * onAdEnded callback, b the ad unit id); its full-screen callback reports back. Kind 18: an audio
 * source failed (owner ErrorHandler, a the audio holder, b the Exception); kind 19: the AAC
 * encoder's output format is known (owner ErrorHandler, a the AacEncoder, b the MediaFormat).
 */
public final class ShowAdRunnable implements Runnable {
    public final Object owner;
    public final Object a;
    public final Object b;
    public final int kind;

    public ShowAdRunnable(Object owner, Object a, Object b, int kind) {
        this.owner = owner;
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                // The ad is read from the shared static when the task runs, not when it is posted.
                // If it is null, a receives a string naming the loading flag, for example
                // ad_is_null_loading_true, and nothing is shown.
                InterstitialAd ad = InterstitialAdManager.interstitialAd;
                if (ad == null) {
                    ((Function1) a).invoke("ad_is_null_loading_" + InterstitialAdManager.isLoading);
                    return;
                }
                // The callback is attached before show, so the events of this particular showing
                // reach it.
                ad.setFullScreenContentCallback(new InterstitialFullScreenCallback((Activity) owner, (String) b, (Function1) a));
                ad.show((Activity) owner);
                return;
            }
            case 18: {
                // The failure goes to the recorder's own handler as message 2, as codec errors do.
                ComponentHolder session = ((ErrorHandler) owner).session;
                // With no session, the failure is dropped without any report.
                if (session != null) {
                    Message.obtain(session.component.handler, 2, b).sendToTarget();
                }
                return;
            }
            case 19: {
                // The muxer starts once both the video and the audio formats are known.
                ComponentHolder session = ((ErrorHandler) owner).session;
                if (session != null) {
                    ScreenRecorder screenRecorder = session.component;
                    screenRecorder.setAudioFormat((MediaFormat) b);
                    ScreenRecorder.tryStartMuxer(screenRecorder);
                }
                return;
            }
            default:
                // A kind other than 13, 18 or 19 throws on whatever thread runs the task.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
