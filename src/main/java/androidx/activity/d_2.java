/*
 * Runnable that holds one payload object and an integer type. run switches on the type, casts the
 * payload to the class that branch expects and performs one action on it. The actions include
 * invalidating a menu, closing or notifying sessions, cancelling futures, dispatching lifecycle
 * events, recreating an activity, showing the soft keyboard, starting a delegated worker and
 * stopping a media projection. Type and payload are fixed at construction, so the instance repeats
 * the same action each time it runs. Any throwable raised inside run propagates unchanged, checked
 * or not.
 */
package androidx.activity;

import a0.u0_2;

import android.app.Activity;
import android.app.Application;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.k1_2;
import androidx.lifecycle.n0_2;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.ixvolix.newscreenrecorder.screenshots.service.ScreenShotService;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import app.media.g2_2;
import app.media.i1_2;
import app.media.i2_2;
import app.media.l0_2;
import app.media.u1_2;

public final class d_2 implements Runnable {
    /**
     * Selects the case in run. The payload's runtime class must match that case's cast, or run
     * throws ClassCastException. Values with no case of their own go to the default branch.
     */
    public final int type;
    public final Object payload;

    /**
     * The arguments come as payload first and then type, the reverse of the field order.
     */
    public d_2(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    /**
     * Runs as type 9 on an i2_2 payload. After logging, the session is added to the set
     * repository.d while holding the lock repository.b. Then the result of g.a() is closed, and a
     * new type 8 runnable for the same session is queued on executor d. That follow-up therefore
     * runs asynchronously, after this method returns.
     */
    private final void closeSession() {
        i2_2 session = (i2_2) this.payload;
        session.u("Session call super.close()");
        mi.z_2.f(session.g, "Need to call openCaptureSession before using this API.");
        u1_2 repository = session.b;
        synchronized (repository.b) {
            ((Set) repository.d).add(session);
        }
        session.g.a().close();
        session.d.execute(new d_2(session, 8));
    }

    /**
     * Runs as type 25. Clearing flag g and calling i.d() both happen under lock l, so other code
     * that holds l sees neither step on its own.
     */
    private final void resetAndRelease() {
        y2.l_2 target = (y2.l_2) this.payload;
        synchronized (target.l) {
            target.g = false;
            target.i.d();
        }
    }

    /**
     * Runs as type 27 on a ConstraintTrackingWorker and does nothing if field c of future f is a
     * w3.a_2. Otherwise, future f is completed with androidx.work.m_2 in three cases: the delegate
     * class name is missing or empty, the factory returns no worker, or there is no stored work
     * spec for this id. If constraints are met, the delegate's startWork future gets a listener on
     * the background executor. Unmet constraints complete f with androidx.work.n_2, logged as a
     * retry request.
     */
    private final void startDelegate() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.payload;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        if (!(worker.f.c instanceof w3.a_2)) {
            Object classNameArg = worker.getInputData().a
                    .get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
            String className;
            if (classNameArg instanceof String) {
                className = (String) classNameArg;
            } else {
                className = null;
            }
            androidx.work.r_2 logger = androidx.work.r_2.d();
            Intrinsics.checkNotNullExpressionValue(logger, "get()");
            if (className != null && className.length() != 0) {
                // The created delegate is stored in worker.g before the null test, and the
                // startWork call further down reads it from there.
                if ((worker.g = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.c)) == null) {
                    logger.a(y3.a_2.a, "No worker to delegate to.");
                    w3.j_2 future = worker.f;
                    Intrinsics.checkNotNullExpressionValue(future, "future");
                    future.i(new androidx.work.m_2());
                } else {
                    m3.y_2 workManager = m3.y_2.j(worker.getApplicationContext());
                    u3.r_2 workSpecDao = workManager.g.u();
                    String workId = worker.getId().toString();
                    Intrinsics.checkNotNullExpressionValue(workId, "id.toString()");
                    u3.p_2 workSpec = workSpecDao.n(workId);
                    if (workSpec == null) {
                        w3.j_2 future = worker.f;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        String tag = y3.a_2.a;
                        future.i(new androidx.work.m_2());
                    } else {
                        u3.n_2 trackers = workManager.n_3;
                        Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                        q3.c_2 constraintsTracker = new q3.c_2(trackers, worker);
                        constraintsTracker.c((Iterable) e0.f_2.C(workSpec));
                        String id = worker.getId().toString();
                        Intrinsics.checkNotNullExpressionValue(id, "id.toString()");
                        if (constraintsTracker.a(id)) {
                            logger.a(y3.a_2.a, "Constraints met for delegate ".concat(className));
                            try {
                                androidx.work.q_2 delegate = worker.g;
                                Intrinsics.checkNotNull(delegate);
                                jc.a_2 startWorkFuture = delegate.startWork();
                                Intrinsics.checkNotNullExpressionValue(startWorkFuture, "delegate!!.startWork()");
                                startWorkFuture.addListener(new androidx.fragment.app.d_2(9, worker, startWorkFuture),
                                        worker.getBackgroundExecutor());
                            } catch (Throwable e) {
                                String tag = y3.a_2.a;
                                String message = a0.q_2.l("Delegated worker ", className, " threw exception in startWork.");
                                if (logger.a <= 3) {
                                    Log.d(tag, message, e);
                                }
                                synchronized (worker.d) {
                                    if (worker.e) {
                                        logger.a(tag, "Constraints were unmet, Retrying.");
                                        w3.j_2 future = worker.f;
                                        Intrinsics.checkNotNullExpressionValue(future, "future");
                                        future.i(new androidx.work.n_2());
                                    } else {
                                        w3.j_2 future = worker.f;
                                        Intrinsics.checkNotNullExpressionValue(future, "future");
                                        future.i(new androidx.work.m_2());
                                    }
                                }
                            }
                        } else {
                            logger.a(y3.a_2.a, "Constraints not met for delegate " + className + ". Requesting retry.");
                            w3.j_2 future = worker.f;
                            Intrinsics.checkNotNullExpressionValue(future, "future");
                            future.i(new androidx.work.n_2());
                        }
                    }
                }
            } else {
                logger.b(y3.a_2.a, "No worker to delegate to.");
                w3.j_2 future = worker.f;
                Intrinsics.checkNotNullExpressionValue(future, "future");
                future.i(new androidx.work.m_2());
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.type) {
                case 0:
                    ((ComponentActivity) this.payload).invalidateMenu();
                    return;
                case 1: {
                    m_2 m_2Var = (m_2) this.payload;
                    // The stored runnable is cleared only after it returns. A runnable that throws
                    // therefore stays set, and a null one makes this case a no-op.
                    Runnable runnable = m_2Var.d;
                    if (runnable != null) {
                        runnable.run();
                        m_2Var.d = null;
                    }
                    return;
                }
                case 2:
                    o_2.a((o_2) this.payload);
                    return;
                case 4:
                    ((c0.i_2) this.payload).a();
                    return;
                case 5: {
                    t.z_2 reopener = (t.z_2) this.payload;
                    // Skipped once flag d is set. Otherwise, the result of c() on f picks between
                    // I(true) and J(true) on f.f.
                    if (!reopener.d) {
                        mi.z_2.g(null, ((t.a0_2) reopener.f).f.E == 7);
                        if (((t.a0_2) reopener.f).c()) {
                            ((t.a0_2) reopener.f).f.I(true);
                        } else {
                            ((t.a0_2) reopener.f).f.J(true);
                        }
                    }
                    return;
                }
                case 6:
                    ((l0_2) this.payload).a();
                    return;
                case 7: {
                    // Each session in the set gets c called with itself as the argument. The set
                    // is iterated directly, so changing it during the loop throws
                    // ConcurrentModificationException.
                    Set sessions = (LinkedHashSet) this.payload;
                    int sessionState = i1_2.c;
                    for (g2_2 session : (Set<g2_2>) sessions) {
                        session.c(session);
                    }
                    return;
                }
                case 8: {
                    g2_2 session = (g2_2) this.payload;
                    // closeSession queues this type for the same session it has just closed.
                    session.g(session);
                    return;
                }
                case 9:
                    closeSession();
                    return;
                case 10:
                    u.e_2.a(((u.z_2) this.payload).b);
                    return;
                case 11: {
                    t.u_2 camera = (t.u_2) (c0.v_2) this.payload;
                    // J(false) is called only when c.E equals 2; any other value leaves the object
                    // untouched.
                    if (camera.c.E == 2) {
                        camera.c.J(false);
                    }
                    return;
                }
                case 12: {
                    t.v_2 callback = (t.v_2) this.payload;
                    // A() runs only when a.E equals 4.
                    if (callback.a.E == 4) {
                        callback.a.A();
                    }
                    return;
                }
                case 13:
                    ((jc.a_2) this.payload).cancel(true);
                    return;
                case 14:
                    ((ScheduledFuture) this.payload).cancel(true);
                    return;
                case 15:
                    ((u0_2) this.payload).close();
                    return;
                case 16: {
                    k0.j_2 processor = (k0.j_2) this.payload;
                    // Flag l is set before a() runs, so a() already sees it.
                    processor.l = true;
                    processor.a();
                    return;
                }
                case 17:
                    ((t0.i_2) this.payload).b(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                    return;
                case 18:
                    ((k0.r_2) this.payload).b();
                    return;
                case 19: {
                    // When field d is null, nothing happens. Otherwise each value in the map gets
                    // c_2.a(), then c(), then its n flag set to true, in that order.
                    AbstractMap surfaces = (k0.w_2) ((u3.h_2) this.payload).d;
                    if (surfaces != null) {
                        for (k0.s_2 surface : (Collection<k0.s_2>) surfaces.values()) {
                            com.bumptech.glide.c_2.a();
                            surface.c();
                            surface.n = true;
                        }
                    }
                    return;
                }
                case 20: {
                    Activity activity = (Activity) this.payload;
                    int helperState = androidx.core.app.h_2.c;
                    // A finishing activity is left alone. From API 28 on, a plain recreate is
                    // used. Below API 28 a reflective path runs, and every way it can fail ends in
                    // the plain recreate at the bottom of this branch.
                    if (!activity.isFinishing()) {
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= 28) {
                            Class recreatorClass = androidx.core.app.j_2.a;
                            activity.recreate();
                        } else {
                            Class recreatorClass = androidx.core.app.j_2.a;
                            // Only API 26 and 27 call the reflective method instead of recreate,
                            // so on those versions j_2.f must be non-null. In every case, j_2.e or
                            // j_2.d must also be non-null.
                            int needsRelaunchCall = sdk != 26 && sdk != 27 ? 0 : 1;
                            Method relaunchMethod = androidx.core.app.j_2.f;
                            fallback: {
                                if ((needsRelaunchCall == 0 || relaunchMethod != null)
                                        && (androidx.core.app.j_2.e != null || androidx.core.app.j_2.d != null)) {
                                    failed: {
                                        Object token;
                                        Throwable error;
                                        Object activityThread;
                                        Application application;
                                        androidx.core.app.i_2 callbacks;
                                        try {
                                            // The token and activityThread are read reflectively
                                            // from the activity. If either is null, or anything
                                            // throws while reading them or registering the
                                            // callbacks, control goes to the plain recreate.
                                            token = androidx.core.app.j_2.c.get(activity);
                                            if (token == null) {
                                                break fallback;
                                            }
                                            activityThread = androidx.core.app.j_2.b.get(activity);
                                            if (activityThread == null) {
                                                break fallback;
                                            }
                                            application = activity.getApplication();
                                            callbacks = new androidx.core.app.i_2(activity);
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                        } catch (Throwable e1) {
                                            error = e1;
                                            break failed;
                                        }
                                        Handler mainHandler = androidx.core.app.j_2.g;
                                        try {
                                            // A runnable built from the callbacks and the token is
                                            // posted to the main handler before recreation starts.
                                            mainHandler.post(new m.j_2(callbacks, token, 5));
                                            try {
                                                if (sdk != 26 && sdk != 27) {
                                                    activity.recreate();
                                                } else {
                                                    // The nine-element array is passed as it stands to
                                                    // the method held in j_2.f, invoked on
                                                    // activityThread.
                                                    Object[] args = new Object[9];
                                                    args[0] = token;
                                                    args[1] = null;
                                                    args[2] = null;
                                                    args[3] = 0;
                                                    Boolean no = Boolean.FALSE;
                                                    args[4] = no;
                                                    args[5] = null;
                                                    args[6] = null;
                                                    args[7] = no;
                                                    args[8] = no;
                                                    relaunchMethod.invoke(activityThread, args);
                                                }
                                            } finally {
                                                // This post sits in finally, so it is queued whether
                                                // recreation returns or throws. A throw then reaches
                                                // the outer catch and falls through to the plain
                                                // recreate below.
                                                mainHandler.post(new m.j_2(application, callbacks, 6));
                                            }
                                            // Returning here skips the plain recreate once the
                                            // reflective path has succeeded.
                                            return;
                                        } catch (Throwable e1) {
                                            error = e1;
                                        }
                                    }
                                }
                            }
                            activity.recreate();
                        }
                    }
                    return;
                }
                case 21: {
                    View view2 = (View) this.payload;
                    ((InputMethodManager) view2.getContext().getSystemService("input_method")).showSoftInput(view2, 0);
                    return;
                }
                case 22: {
                    ArrayList arrayList = (ArrayList) this.payload;
                    // A null list fails here, before k1_2.a is called with 4 and the list.
                    Intrinsics.checkNotNullParameter(arrayList, "$transitioningViews");
                    k1_2.a(4, arrayList);
                    return;
                }
                case 23:
                    Fragment.G((Fragment) this.payload);
                    return;
                case 24: {
                    n0_2 owner = (n0_2) this.payload;
                    n0_2 instance = n0_2.k;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // When d is zero, e is set and ON_PAUSE is dispatched. ON_STOP then follows
                    // only if c is zero and e is set, and an e set on an earlier run also counts.
                    // f becomes true once ON_STOP is sent.
                    if (owner.d == 0) {
                        owner.e = true;
                        owner.h.e(androidx.lifecycle.o_2.ON_PAUSE);
                    }
                    if (owner.c == 0 && owner.e) {
                        owner.h.e(androidx.lifecycle.o_2.ON_STOP);
                        owner.f = true;
                    }
                    return;
                }
                case 25:
                    resetAndRelease();
                    return;
                case 26: {
                    CoroutineWorker coroutineWorker = (CoroutineWorker) this.payload;
                    Intrinsics.checkNotNullParameter(coroutineWorker, "this$0");
                    // c.a(null) runs only when field c of future d is a w3.a_2; otherwise this
                    // case does nothing.
                    if (coroutineWorker.d.c instanceof w3.a_2) {
                        coroutineWorker.c.a(null);
                    }
                    return;
                }
                case 27:
                    startDelegate();
                    return;
                case 28: {
                    z3.b0_2 task = (z3.b0_2) this.payload;
                    z3.z_2 result = task.d;
                    // A null result does nothing. A non-null value is sent to each listener in a
                    // copy of list a, under the task's lock, so listeners added during delivery
                    // are skipped this round. A null value passes result.b to c instead.
                    if (result != null) {
                        Object value = result.a;
                        if (value != null) {
                            synchronized (task) {
                                Iterator it = new ArrayList(task.a).iterator();
                                while (it.hasNext()) {
                                    ((z3.x_2) it.next()).onResult(value);
                                }
                            }
                        } else {
                            task.c(result.b);
                        }
                    }
                    return;
                }
                default: {
                    // Every type without its own case lands here and casts the payload to
                    // ScreenShotService. The service's media projection is stopped if one is set.
                    ScreenShotService screenShotService = (ScreenShotService) this.payload;
                    app.screenshot.ScreenShotServiceCompanion companion = ScreenShotService.Companion;
                    Intrinsics.checkNotNullParameter(screenShotService, "this$0");
                    MediaProjection mediaProjection = screenShotService.mediaProjection;
                    if (mediaProjection != null) {
                        mediaProjection.stop();
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            // sneakyThrow throws itself, so this throw is never reached. It only lets the branch
            // end in a throw, as Java's flow rules require.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so this unchecked cast lets the original
        // throwable, checked or not, be thrown as it is.
        throw (T) thrown;
    }
}
