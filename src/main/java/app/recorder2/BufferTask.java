/*
 * Runnable that RecorderHandler posts to ErrorHandler's looper for each encoded audio buffer. It
 * hands the output index and its BufferInfo to ScreenRecorder.handleAudioOutput. Only mode 0 does
 * anything; other modes return at once.
 */
package app.recorder2;

import android.media.MediaCodec;
import android.os.Message;

import app.recorder.ComponentHolder;
import app.recorder.ScreenRecorder;
import kotlin.jvm.internal.Intrinsics;

/**
 * A posted task. In mode 0, target is the ErrorHandler, index is the audio output buffer index and
 * data is its BufferInfo.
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
                // Without a session the buffer is dropped and not handed on.
                if (componentHolder != null) {
                    ScreenRecorder screenRecorder = componentHolder.component;
                    try {
                        Intrinsics.checkNotNull(bufferInfo);
                        // A failure in handleAudioOutput is not rethrown; it is sent to the
                        // recorder's handler as message 2 with the exception as obj.
                        screenRecorder.handleAudioOutput(i3, bufferInfo);
                        return;
                    } catch (Exception e) {
                        Message.obtain(screenRecorder.handler, 2, e).sendToTarget();
                        return;
                    }
                }
                return;
        }
    }
}
