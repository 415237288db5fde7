package app.recorder2;

import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import app.callbacks3.DispatchingCallback;
import app.recorder.ComponentHolder;
import app.recorder.ScreenRecorder;
import app.transport.store.Scheduler;
import store.StoreDispatcher;

import transport.FailedToSendEvent;

import upload.NetworkSender;
import upload.RetryListener;

import dispatch.Dispatcher;
import dispatch.RetryException;

import kotlin.jvm.internal.Intrinsics;

/**
 * A posted task with two modes. In mode 0, target is the ErrorHandler, index is the audio output
 * buffer index and data is its BufferInfo. In any other mode, target is the NetworkSender,
 * argument is the event, index is the attempt number and data is a runnable that always runs last.
 */
public final class BufferTask implements Runnable {
    public final int mode;
    public final Object target;
    public final int index;
    public final Object argument;
    public final Object data;

    public BufferTask(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.mode = i2;
        this.target = obj;
        this.argument = obj2;
        this.index = i;
        this.data = obj3;
    }

    @Override
    public final void run() {
        int i2 = this.mode;
        Object obj2 = this.data;
        int i3 = this.index;
        Object obj3 = this.target;
        switch (i2) {
            case 0:
                ErrorHandler errorHandler = (ErrorHandler) obj3;
                MediaCodec.BufferInfo bufferInfo = (MediaCodec.BufferInfo) obj2;
                Intrinsics.checkNotNullParameter(errorHandler, "this$0");
                ComponentHolder componentHolder = errorHandler.session;
                // With no session the output buffer is left unhandled.
                if (componentHolder != null) {
                    ScreenRecorder screenRecorder = componentHolder.component;
                    try {
                        Intrinsics.checkNotNull(bufferInfo);
                        // Errors while writing the output go to the recorder's handler as message
                        // 2 rather than ending the looper thread.
                        screenRecorder.handleAudioOutput(i3, bufferInfo);
                        return;
                    } catch (Exception e) {
                        Message.obtain(screenRecorder.handler, 2, e).sendToTarget();
                        return;
                    }
                }
                return;
            default:
                NetworkSender networkSender = (NetworkSender) obj3;
                FailedToSendEvent failedToSendEvent = (FailedToSendEvent) this.argument;
                Runnable runnable = (Runnable) obj2;
                Dispatcher dispatcher = networkSender.dispatcher;
                // A RetryException anywhere in this block hands the event back to the retry
                // listener with the attempt number plus one, so attempt 2 becomes 3. Other
                // exceptions propagate.
                try {
                    Scheduler scheduler = networkSender.scheduler;
                    scheduler.getClass();
                    ((StoreDispatcher) dispatcher).post(new DispatchingCallback(scheduler, 25));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) networkSender.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // A null active network counts as offline; the event is then posted to the
                    // dispatcher instead of being sent.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        ((StoreDispatcher) dispatcher).post(new com.applovin.exoplayer2.a.h_2(networkSender, failedToSendEvent, i3, 1));
                    }
                    else {
                        networkSender.send(failedToSendEvent, i3);
                    }
                }
                catch (RetryException e) {
                    ((RetryListener) networkSender.retryListener).retry(failedToSendEvent, i3 + 1, false);
                    return;
                }
                finally {
                    // Runs on every exit, including the retry path and exceptions that propagate.
                    runnable.run();
                }
        }
    }
}
