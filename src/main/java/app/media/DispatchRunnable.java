/*
 * Packages a deferred call so it can be handed to an executor as a plain Runnable. The constructor
 * stores four untyped arguments and a selector, and run casts the arguments to the types that
 * selector expects and performs the matching work. Cases 0 to 6 handle session teardown, capture
 * callback forwarding, processor configuration, surface release and event scheduling, while
 * selectors 7 and up forward to static methods. Callers must pass arguments in the order and types
 * of the chosen case, because a mismatch only surfaces as a ClassCastException when run executes.
 */
package app.media;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.c5_2;
import com.inmobi.media.e6_2;
import com.inmobi.media.m6_2;
import com.inmobi.media.sc_2;
import com.inmobi.media.tc_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.json.JSONObject;

// Runs one of several unrelated tasks, chosen by {@code kind}, on the four stored arguments.
public final class DispatchRunnable implements Runnable
{
    /**
     * Selects the branch in run; values 0 to 9 have their own cases and any other value falls to
     * the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind comes last, after the four arguments, which are stored as given.
     */
    public DispatchRunnable(final Object first, final Object second, final Object third, final Object fourth, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object fourth = this.fourth;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        switch (kind) {
            // Reached for any kind without a case, including negative values and values above 9;
            // the four arguments are cast and passed in order to a static method.
            default: {
                com.vungle.ads.internal.load.e_2.b((File)first, (com.vungle.ads.internal.load.e_2)second, (com.vungle.ads.internal.downloader.n_2)third, (com.vungle.ads.internal.load.h_2)fourth);
                return;
            }

            // Cases 9, 8 and 7 only cast the four arguments and pass them in order to a static
            // method.
            case 9: {
                InMobiSdk.a((Context)first, (SdkInitializationListener)second, (String)third, (JSONObject)fourth);
                return;
            }

            case 8: {
                sc_2.b((com.inmobi.media.d_2)first, (AdConfig)second, (tc_2)third, (c5_2)fourth);
                return;
            }

            case 7: {
                m6_2.a((m6_2)first, (Context)second, (String)third, (e6_2)fourth);
                return;
            }

            case 6: {
                final scheduling.EventScheduler scheduler = (scheduling.EventScheduler)first;
                final transport.RetryState retryState = (transport.RetryState)second;
                final transportapi.ScheduleCallback callback = (transportapi.ScheduleCallback)third;
                final transport.EventData eventData = (transport.EventData)fourth;
                final Logger schedulerLogger = scheduling.EventScheduler.LOGGER;
                final Logger logger = scheduling.EventScheduler.LOGGER;
                try {
                    // Looks up the backend registered under the retry state's name; a missing
                    // entry is reported to the callback as an IllegalArgumentException rather than
                    // thrown.
                    final transportbackend.TransportBackend registered = scheduler.backendRegistry.get(retryState.backendName);
                    if (registered == null) {
                        final String format = String.format("Transport backend '%s' is not registered", retryState.backendName);
                        logger.warning(format);
                        callback.onScheduled(new IllegalArgumentException(format));
                    }
                    else {
                        // The backend decorates the event before it is wrapped in a dispatch task
                        // with selector 7 and run through the dispatcher's runCritical. The
                        // callback gets null only after that call returns.
                        final transport.EventData decorated = ((app.net.CctTransportBackend)registered).decorate(eventData);
                        final sync.Dispatcher dispatcher = scheduler.dispatcher;
                        final processing.DispatchTask task = new processing.DispatchTask(scheduler, retryState, decorated, 7);
                        ((app.transport.store.EventStore)dispatcher).runCritical(task);
                        callback.onScheduled(null);
                    }
                }
                catch (Exception ex) {
                    // An exception from lookup, decoration or dispatch is logged and handed to the
                    // callback instead of escaping run.
                    logger.warning("Error scheduling event " + ex.getMessage());
                    callback.onScheduled(ex);
                }
                return;
            }

            case 5: {
                final cameraview.TextureViewHost host = (cameraview.TextureViewHost)first;
                final Surface surface = (Surface)second;
                final async.PendingFuture future = (async.PendingFuture)third;
                final cameracore.SurfaceRequestInfo request = (cameracore.SurfaceRequestInfo)fourth;
                cameracore.NavHelper.logDebug("TextureViewImpl", "Safe to release surface.");
                // A pending release task is completed and cleared before the surface itself is
                // released.
                final processing.DispatchTask l = host.releaseTask;
                if (l != null) {
                    l.complete();
                    host.releaseTask = null;
                }
                surface.release();
                // The future and request fields are cleared only while they still hold the objects
                // this release was created for, so a newer request stored in the meantime is kept.
                if (host.pendingFuture == future) {
                    host.pendingFuture = null;
                }
                if (host.pendingRequest == request) {
                    host.pendingRequest = null;
                }
                return;
            }

            case 4: {
                final processing.ProcessorNode node = (processing.ProcessorNode)first;
                final cameracore.OutputRange range = (cameracore.OutputRange)second;
                final processing.OutputSettings settings = (processing.OutputSettings)third;
                final completion.Completer completer = (completion.Completer)fourth;
                try {
                    // The completer receives null on success or the RuntimeException thrown by
                    // configure, so waiters see the outcome either way.
                    node.processor.configure(range, settings);
                    completer.set(null);
                }
                catch (RuntimeException ex) {
                    completer.setException(ex);
                }
                return;
            }

            // Cases 3, 2 and 1 forward a capture failure, completion or progress event to the
            // wrapped CaptureCallback, passing the same session and request.
            case 3: {
                final capture.CallbackHolder holder = (capture.CallbackHolder)first;
                final CameraCaptureSession cameraCaptureSession = (CameraCaptureSession)second;
                final CaptureRequest captureRequest = (CaptureRequest)third;
                final CaptureFailure captureFailure = (CaptureFailure)fourth;
                ((CameraCaptureSession.CaptureCallback)holder.callback).onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
                return;
            }

            case 2: {
                final capture.CallbackHolder holder = (capture.CallbackHolder)first;
                final CameraCaptureSession cameraCaptureSession2 = (CameraCaptureSession)second;
                final CaptureRequest captureRequest2 = (CaptureRequest)third;
                final TotalCaptureResult totalCaptureResult = (TotalCaptureResult)fourth;
                ((CameraCaptureSession.CaptureCallback)holder.callback).onCaptureCompleted(cameraCaptureSession2, captureRequest2, totalCaptureResult);
                return;
            }

            case 1: {
                final capture.CallbackHolder holder = (capture.CallbackHolder)first;
                final CameraCaptureSession cameraCaptureSession3 = (CameraCaptureSession)second;
                final CaptureRequest captureRequest3 = (CaptureRequest)third;
                final CaptureResult captureResult = (CaptureResult)fourth;
                ((CameraCaptureSession.CaptureCallback)holder.callback).onCaptureProgressed(cameraCaptureSession3, captureRequest3, captureResult);
                return;
            }

            case 0: {
                final SessionManager manager = (SessionManager)first;
                final CaptureSession session = (CaptureSession)second;
                final cameraconfig.DeferredSurface deferredSurface = (cameraconfig.DeferredSurface)third;
                final Runnable runnable = (Runnable)fourth;
                // The session leaves the releasing set before its release is started.
                manager.releasingSessions.remove(session);
                final async.PendingFuture releaseFuture = manager.releaseSession(session);
                // The deferred surface is closed after the release is requested. The runnable is
                // then attached as a listener to the combined future of the release and the
                // surface's termination future, using the executor returned by the static call.
                deferredSurface.close();
                futureutil.FutureUtils.combine((List)Arrays.asList(new async.PendingFuture[]{releaseFuture, futureutil.FutureUtils.wrap(deferredSurface.terminationFuture)})).addListener(runnable, com.bumptech.glide.d_2.u());
                return;
            }
        }
    }
}
