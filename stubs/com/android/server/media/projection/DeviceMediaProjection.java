/*
 * Stand-in for the device's screen-capture grant, written for this project. On a device the
 * system's consent dialog returns an Intent that carries the media projection service's token
 * (MediaProjectionManager.EXTRA_MEDIA_PROJECTION); MediaProjectionManager.getMediaProjection wraps
 * that token in a MediaProjection. Robolectric has neither the dialog nor the service, so this
 * token plays them: the framework's own MediaProjection runs on it, and the virtual display that
 * the projection creates comes from Robolectric's display manager.
 */
package com.android.server.media.projection;

import android.app.ActivityOptions;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceMediaProjection extends IMediaProjection.Stub {

    private final List<IMediaProjectionCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile boolean started;
    private volatile boolean stopped;
    private ActivityOptions.LaunchCookie launchCookie;
    private int taskId = -1;

    /** The result data of the consent dialog when the user allows the capture. */
    public static Intent consentResult() {
        Intent data = new Intent();
        data.putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new DeviceMediaProjection().asBinder());
        return data;
    }

    @Override
    public void start(IMediaProjectionCallback callback) {
        if (started) {
            throw new IllegalStateException("Cannot start already started MediaProjection");
        }
        started = true;
        callbacks.add(callback);
    }

    @Override
    public void stop() throws RemoteException {
        if (stopped) {
            return;
        }
        stopped = true;
        for (IMediaProjectionCallback callback : callbacks) {
            callback.onStop();
        }
    }

    @Override
    public boolean canProjectAudio() {
        return true;
    }

    @Override
    public boolean canProjectVideo() {
        return true;
    }

    @Override
    public boolean canProjectSecureVideo() {
        return false;
    }

    @Override
    public int applyVirtualDisplayFlags(int flags) {
        // A screen capture mirrors the device's own display.
        return flags | DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR;
    }

    @Override
    public void registerCallback(IMediaProjectionCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void unregisterCallback(IMediaProjectionCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public ActivityOptions.LaunchCookie getLaunchCookie() {
        return launchCookie;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    @Override
    public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {
        launchCookie = cookie;
    }

    @Override
    public void setTaskId(int id) {
        taskId = id;
    }

    @Override
    public boolean isValid() {
        return started && !stopped;
    }

    /**
     * Empty here; the system service records the id of the display created.
     */
    @Override
    public void notifyVirtualDisplayCreated(int displayId) {
    }

    /** Whether the projection was stopped, by the app or by the system. */
    public boolean isStopped() {
        return stopped;
    }
}
