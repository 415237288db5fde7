/*
 * Stand-in for the Google Play services Tasks API (com.google.android.gms:play-services-tasks), written
 * for this project. The one Task of the stand-in: it succeeds with a result or fails with an exception
 * once, and posts each success listener to the main Looper, whether added before or after completion.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class CompletableTask<TResult> extends Task<TResult> {

    private final List<OnSuccessListener<? super TResult>> waiting = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    void setResult(TResult value) {
        List<OnSuccessListener<? super TResult>> toNotify;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            toNotify = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (OnSuccessListener<? super TResult> listener : toNotify) {
            postSuccess(listener);
        }
    }

    void setException(Exception error) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = error;
            waiting.clear();
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        synchronized (this) {
            if (!complete) {
                waiting.add(listener);
                return this;
            }
            if (exception != null) {
                return this;
            }
        }
        postSuccess(listener);
        return this;
    }

    private void postSuccess(OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
    }
}
