/*
 * Combines many unrelated single-method roles in one class. The mode number picks the role an
 * instance plays and the kind of object held in delegate, and most interface methods cast delegate
 * to the type their role needs. The roles include toolbar and action-menu callbacks, hover timing
 * for cascading menus, option lookups passed on to Setup, font trait reads, a stream-to-file
 * encoder with a pooled buffer, loader and fetcher factories, a future completer, starting screen
 * capture and applying window insets to a coordinator layout. If the delegate does not match the
 * role of the method called, the cast throws ClassCastException, so whoever creates an instance
 * must pair mode and delegate correctly.
 */
package core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.o0_2;

import actionbar.ToolbarActionBar;
import actionbar.ToolbarCallbackAdapter;

import app.view.traversal.InsetsBuilderApi29;
import app.view.traversal.InsetsBuilderApi30;
import app.view.traversal.InsetsBuilderBase;
import app.view.traversal.InsetsImpl;
import app.view.traversal.InsetsListener;
import app.view.traversal.MenuContributor;
import app.view.traversal.WindowInsetsState;

import arraypool.BufferPool;

import checks.ViewBinder;

import com.ixvolix.newscreenrecorder.recording.core.ProjectionActivity;
import com.bumptech.glide.load.data.e_2;
import com.obbetor.screen_recorder.Recorder;

import config.Setup;

import digest.DigestHolder;

import encode.DataEncoder;
import encode.EncodeOptions;

import engine.JobListener;
import engine.LoadJob;
import engine.ResourceListener;

import exec.TaskExecutor;

import font.FontEntry;

import futures.Completer;
import futures.CompleterResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import layout.ChildLayoutParams;

import listfuture.ListFuture;

import loaders.DelegatingLoader;
import loaders.InstanceFactory;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.UriFetcherFactory;
import loaders.UriLoader;

import menu.CascadeInfo;
import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuCallback;
import menu.MenuContainer;
import menu.MenuEntry;

import nav.NavHelper;

import objects.Pool;

import options.EmptyOptions;
import options.LockedOptions;
import options.OptionKey;
import options.OptionLevel;
import options.OptionSource;
import options.QuirkSet;
import options.ReadableOptions;

import prefs.PreferenceAccess;

import quirks.DeviceQuirks;
import quirks.ProcessingQuirk;
import quirks.SessionQuirk;

import resource.ByteConverter;

import style.FontTraits;

import util.OptionVisitor;

import widget.MenuHoverListener;
import widget.MenuItemClickListener;
import widget.RenameDialogBinding;
import widget.ToolbarItemClickListener;

public final class MultiModeHelper implements MenuHoverListener, MenuCallback, ReadableOptions, CompleterResolver,
        InsetsListener, FontTraits, ByteConverter, InstanceFactory, LoaderFactory, DataEncoder, UriFetcherFactory,
        com.bumptech.glide.manager.o_2 {
    /**
     * Picks the branch that the switching methods take: 4 or other in the menu callbacks, 25 or
     * other in build, 22 or other in create, and 28 or other in toString.
     */
    public int mode;
    /**
     * Its type depends on mode and on the constructor used. It is null for mode 19, and it can be
     * null for mode 6.
     */
    public Object delegate;

    public MultiModeHelper() {
        this(19);
    }

    /**
     * Any mode not listed in the switch gets an empty ArrayDeque as its delegate, so a mode such
     * as 4 or 22 that needs a real delegate must use the (Object, int) constructor.
     */
    public MultiModeHelper(int mode) {
        this.mode = mode;
        // Each mode keeps a different kind of delegate.
        switch (mode) {
            case 7:
                this.delegate = (ProcessingQuirk) DeviceQuirks.quirks.get(ProcessingQuirk.class);
                break;
            case 9:
                Object obj = new Object();
                this.delegate = new LockedOptions(obj);
                break;
            case 14:
                // Picks the newest insets builder the running API level supports. For example, API
                // 29 gets the Api29 builder and API 28 gets the base one.
                this.delegate = Build.VERSION.SDK_INT >= 30 ? new InsetsBuilderApi30() :
                        Build.VERSION.SDK_INT >= 29 ? new InsetsBuilderApi29() : new InsetsBuilderBase();
                break;
            case 17:
                this.delegate = NavHelper.createHandler(Looper.getMainLooper());
                break;
            case 19:
                break;
            case 25:
                // Passes this instance as the owner, with 26 as the mode of the new
                // PreferenceAccess.
                delegate = new PreferenceAccess(this, 26);
                break;
            case 29:
                delegate = new ArrayList();
                break;
            default:
                this.delegate = new ArrayDeque();
                break;
        }
    }

    public MultiModeHelper(FragmentActivity activity) {
        mode = 20;
        this.delegate = activity;
    }

    /**
     * Sets mode 6. The delegate is the session quirk's target, or null when the set has no
     * SessionQuirk.
     */
    public MultiModeHelper(QuirkSet quirkSet) {
        mode = 6;
        SessionQuirk quirk = (SessionQuirk) quirkSet.get(SessionQuirk.class);
        this.delegate = quirk == null ? null : quirk.target;
    }

    /**
     * Use this constructor whenever a role needs an existing object, such as a Toolbar, a
     * CascadingPopup, a BufferPool, a ContentResolver, a ListFuture or an Activity.
     */
    public MultiModeHelper(Object obj, int mode) {
        this.mode = mode;
        this.delegate = obj;
    }

    /**
     * This method and the other option lookups below all pass this instance to Setup, which does
     * the actual work.
     */
    @Override
    public final Object getAtLevel(OptionKey key, OptionLevel level) {
        return Setup.getAtLevel(this, key, level);
    }

    @Override
    public final boolean onMenuItemSelected(MenuContainer menu, MenuItem menuItem) {
        switch (this.mode) {
            case 4:
                ActionMenuView mainFragment = (ActionMenuView) this.delegate;
                MenuItemClickListener clickListener = mainFragment.C;
                if (clickListener != null) {
                    PreferenceAccess listener = (PreferenceAccess) clickListener;
                    if (((Toolbar) listener.owner).I.a(menuItem)) {
                        return true;
                    }
                    ToolbarItemClickListener itemClickListener = ((Toolbar) listener.owner).K;
                    return itemClickListener != null && ((ToolbarActionBar) ((ToolbarCallbackAdapter) itemClickListener).owner).windowCallback.onMenuItemSelected(0, menuItem);
                }
                return false;
            default:
                Toolbar toolbar = (Toolbar) this.delegate;
                if (((Toolbar) toolbar).Q != null && ((Toolbar) toolbar).Q.onMenuItemSelected(menu, menuItem)) {
                    return true;
                }
                return false;
        }
    }

    /**
     * The delegate must be a ContentResolver. Each call builds a new fetcher for the given uri,
     * passing fetcher mode 1.
     */
    @Override
    public final e_2 buildFetcher(Uri uri) {
        ContentResolver contentResolver = (ContentResolver) this.delegate;
        int fetcherMode = 1;
        return new com.bumptech.glide.load.data.o_2(contentResolver, uri, fetcherMode);
    }

    @Override
    public final Set getLevels(OptionKey key) {
        return Setup.getLevels(this, key);
    }

    @Override
    public final void visitOptions(OptionVisitor visitor) {
        Setup.visitOptions(this, visitor);
    }

    /**
     * The object must be a FontEntry, and so must the one passed to isItalic.
     */
    @Override
    public final int getWeight(Object obj) {
        return ((FontEntry) obj).weight;
    }

    /**
     * The delegate is a CascadingPopup.
     */
    @Override
    public final void onItemHoverEnter(final MenuContainer menu, final MenuEntry entry) {
        CascadingPopup mainFragment = (CascadingPopup) this.delegate;
        // A null token removes every pending hover callback, not only those for this menu, so at
        // most one delayed hover action is ever queued.
        mainFragment.handler.removeCallbacksAndMessages(null);
        // Finds the hovered menu among the showing menus by reference. When it is not found, the
        // method returns with nothing rescheduled.
        int size = mainFragment.showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((CascadeInfo) ((CascadingPopup) this.delegate).showingMenus.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        // Takes the menu shown after the hovered one, or null when the hovered menu is last. For
        // example, with three showing menus and a hover on index 2, nextInfo is null.
        CascadeInfo nextInfo = index + 1 < ((CascadingPopup) this.delegate).showingMenus.size() ? (CascadeInfo) ((CascadingPopup) this.delegate).showingMenus.get(index + 1) : null;
        // The posted token is the menu itself, so onItemHoverExit for the same menu can cancel
        // this runnable before its 200 ms delay runs out.
        Runnable runnable = new HoverRunnable(this, nextInfo, entry, menu, 0);
        // Posted with the hovered menu as token, 200 ms from now.
        ((CascadingPopup) this.delegate).handler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontEntry) obj).italic;
    }

    /**
     * ByteBuffer.wrap shares the given array rather than copying it, so later changes to the bytes
     * show through the buffer.
     */
    @Override
    public final Object convert(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public final Object getOrDefault(OptionKey key, Object obj) {
        return Setup.getOrDefault(this, key, obj);
    }

    /**
     * Copies the input stream into the file. The delegate must be a BufferPool.
     */
    @Override
    public final boolean encode(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        // Borrows a 64 KiB buffer from the pool, and the finally block returns it on every path.
        byte[] buffer = (byte[]) ((BufferPool) this.delegate).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        // Copies the stream into the file through a pooled buffer.
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // Reads until read returns -1, writing only the bytes each call returned. For
                // example, a 150000-byte stream might arrive as 65536, 65536 and 18928 bytes.
                int read = inputStream.read(buffer);
                if (read != -1) {
                    outputStream.write(buffer, 0, read);
                } else {
                    outputStream.close();
                    // success is set only after the stream reaches end of input, so any
                    // IOException leaves the result false.
                    success = true;
                    break;
                }
            }
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
            // this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            ((BufferPool) this.delegate).put(buffer);
        }
        return success;
    }

    /**
     * The delegate is an Activity.
     */
    public final void startScreenCapture() {
        Activity activity = (Activity) this.delegate;
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. If starting the activity throws, the method
        // prints the stack trace and sends a STOP action to the Recorder service.
        try {
            if (!PreferenceAccess.of(activity).isEnabled()) {
                ((Activity) this.delegate).startActivity(new Intent(activity, ProjectionActivity.class).setFlags(268435456));
                return;
            }
            ((Activity) this.delegate).startActivity(new Intent(activity, ProjectionActivity.class).setFlags(268435456));
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent((Activity) this.delegate, Recorder.class);
            Activity activity2 = (Activity) this.delegate;
            Intrinsics.checkNotNull(activity2, "activity");
            intent.setAction("STOP");
            activity2.startService(intent);
        }
    }

    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    /**
     * Mode 25 wraps its PreferenceAccess delegate in a DelegatingLoader. Other modes return a
     * UriLoader that uses this instance as its fetcher factory.
     */
    @Override
    public final Loader build(LoaderRegistry registry) {
        switch (this.mode) {
            case 25:
                return new DelegatingLoader((PreferenceAccess) this.delegate, 1);
            default:
                return new UriLoader(this);
        }
    }

    /**
     * The delegate is a ListFuture. checkState fails if a completer is already attached, so this
     * may run only once per future. The returned string is a label built from this instance.
     */
    @Override
    public final Object attachCompleter(Completer completer) {
        ViewBinder.checkState("The result can only set once!", ((ListFuture) this.delegate).completer == null);
        ((ListFuture) this.delegate).completer = completer;
        return "ListFuture[" + this + "]";
    }

    @Override
    public final OptionLevel getLevel(OptionKey key) {
        return Setup.getLevel(this, key);
    }

    @Override
    public final boolean contains(OptionKey key) {
        return Setup.contains(this, key);
    }

    /**
     * Mode 22 builds a LoadJob from the executors, listeners and pool held by its binding
     * delegate. Other modes return a new SHA-256 digest holder on each call, and a missing
     * algorithm becomes an unchecked exception.
     */
    @Override
    public final Object create() {
        switch (this.mode) {
            case 22:
                RenameDialogBinding binding = (RenameDialogBinding) this.delegate;
                return new LoadJob((TaskExecutor) binding.primaryExecutor, (TaskExecutor) binding.secondaryExecutor, (TaskExecutor) binding.extraExecutor, (TaskExecutor) binding.auxExecutor, (JobListener) binding.jobListener, (ResourceListener) binding.resourceListener, (Pool) binding.pool);
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    /**
     * Always returns the shared empty option source, whatever the mode.
     */
    @Override
    public final OptionSource getOptions() {
        return EmptyOptions.EMPTY;
    }

    @Override
    public final Set keys() {
        return Setup.keys(this);
    }

    /**
     * Cancels only the hover runnable posted with this menu as token.
     */
    @Override
    public final void onItemHoverExit(MenuContainer menu, MenuItem menuItem) {
        CascadingPopup mainFragment = (CascadingPopup) this.delegate;
        mainFragment.handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Mode 4 passes the change to the ActionMenuView's own callback, if one is set.
     */
    @Override
    public final void onMenuModeChange(MenuContainer menu) {
        switch (this.mode) {
            case 4:
                ActionMenuView actionMenuView = (ActionMenuView) this.delegate;
                MenuCallback callback = actionMenuView.x;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                    break;
                }
                break;
            default:
                // When the presenter is absent or its m() returns false, each contributor in the
                // toolbar's I.b list prepares the options menu on its activity. After that, the
                // toolbar's Q callback, if set, gets the change.
                androidx.appcompat.widget.b_2 presenter = ((Toolbar) this.delegate).c.v;
                if (presenter == null || !presenter.m()) {
                    Iterator it = ((Toolbar) this.delegate).I.b.iterator();
                    while (it.hasNext()) {
                        ((o0_2) ((MenuContributor) it.next())).a.dispatchPrepareOptionsMenu(menu);
                    }
                }
                if (((Toolbar) this.delegate).Q != null) {
                    ((Toolbar) this.delegate).Q.onMenuModeChange(menu);
                    break;
                }
                break;
        }
    }

    /**
     * Only mode 28 adds the delegate's text to the default description.
     */
    @Override
    public final String toString() {
        switch (this.mode) {
            case 28:
                return super.toString() + "{fragment=" + ((com.bumptech.glide.manager.v_2) this.delegate) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final Object get(OptionKey key) {
        return Setup.get(this, key);
    }

    /**
     * The delegate is a CoordinatorLayout. Unchanged insets return at once with no further work.
     */
    @Override
    public final WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
        CoordinatorLayout mainFragment = (CoordinatorLayout) this.delegate;
        if (!Intrinsics.areEqual(mainFragment.p, insets)) {
            mainFragment.p = insets;
            // Records whether there is a top inset, and turns drawing on when there is a top inset
            // or a background, so the inset area can be painted.
            boolean hasTopInset = insets.getTopInset() > 0;
            mainFragment.q = hasTopInset;
            mainFragment.setWillNotDraw(!hasTopInset && mainFragment.getBackground() == null);
            InsetsImpl windowInsetsCompat = insets.impl;
            if (!windowInsetsCompat.isConsumed()) {
                int childCount = mainFragment.getChildCount();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        break;
                    }
                    View childAt = mainFragment.getChildAt(i);
                    if (ViewCompat.getFitsSystemWindows(childAt) && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && windowInsetsCompat.isConsumed()) {
                        break;
                    }
                    i++;
                }
            }
            // Asks for a new layout each time the stored insets change. The insets are returned as
            // they were passed in.
            mainFragment.requestLayout();
        }
        return insets;
    }
}
