/*
 * One class serves several callback roles, with the constructor's type code choosing the branch in
 * invoke and in both then overloads. transform serialises a report to bytes with the registry's
 * default encoder, onSuccess passes an app-set id to s0_2.a, and provideObjectInputStream
 * delegates to m_2.a. Both then overloads return fixed results: an already completed task holding
 * null, or the numbers 403 and -1.
 */
package app.analytics;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.inmobi.media.s0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public final class CallbackAdapter implements util.ListenerEvent, Continuation, transform.Transformer, SuccessContinuation, OnSuccessListener, com.vungle.ads.internal.util.l_2 {

    /**
     * Selects the branch in invoke and both then overloads; transform, onSuccess and
     * provideObjectInputStream ignore it.
     */
    public final int type;

    public CallbackAdapter(int type) {
        this.type = type;
    }

    /**
     * The event time and error arguments are not stored.
     */
    public CallbackAdapter(PlaybackEventTime eventTime, Exception error, int type) {
        this.type = type;
    }

    @Override
    public final Object transform(Object obj) {
        reports.Report report = (reports.Report) obj;
        // A null report, or a null default encoder, throws NullPointerException before any bytes
        // are written.
        report.getClass();
        encoding.ReportEncoder encoder = encoders.EncoderRegistry.DEFAULT;
        encoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.encode(report, byteArrayOutputStream);
        } catch (IOException e) {
        }
        // Returns whatever bytes the encoder wrote into the in-memory buffer.
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public final void invoke(Object obj) {
        // Every branch only null-checks the argument as OverlayHost; codes 0 to 2 and the default
        // differ in nothing observable.
        switch (this.type) {
            case 0:
                {
                    ((OverlayHost) obj).getClass();
                    return;
                }
            case 1:
                {
                    ((OverlayHost) obj).getClass();
                    return;
                }
            case 2:
                {
                    ((OverlayHost) obj).getClass();
                    return;
                }
            default:
                {
                    ((OverlayHost) obj).getClass();
                    return;
                }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        s0_2.a((AppSetIdInfo) obj);
    }

    @Override
    public final ObjectInputStream provideObjectInputStream(InputStream inputStream) {
        return com.vungle.ads.internal.util.m_2.a(inputStream);
    }

    @Override
    public final Task then(Object obj) {
        // Type 3 expects fetched settings and any other code expects app settings; both only cast
        // the argument and return a completed task holding null.
        switch (this.type) {
            case 3:
                {
                    settings.FetchedSettings fetched = (settings.FetchedSettings) obj;
                    return Tasks.forResult(null);
                }
            default:
                {
                    settings.AppSettings appSettings = (settings.AppSettings) obj;
                    return Tasks.forResult(null);
                }
        }
    }

    @Override
    public final Object then(Task task) {
        // Type 0 yields 403 and every other code yields -1; the task is never read.
        switch (this.type) {
            case 0:
                return 403;
            default:
                return -1;
        }
    }
}
