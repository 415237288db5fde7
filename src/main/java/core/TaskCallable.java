/*
 * Wraps a background worker in a Callable that, when enabled, schedules a mode-4 task with the
 * given listener on the worker's own executor. The task is linked to a completion source. call
 * never waits for the task. It returns null right after scheduling, or at once when disabled.
 */
package core;

import binding.GridItemBinding;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import runnables.ModeTask;

import util.ForwardingRunnable;

import worker.BackgroundWorker;
import worker.WorkerPools;

public final class TaskCallable implements Callable {
    public final boolean enabled;
    public final GridItemBinding listener;
    public final BackgroundWorker task;

    public TaskCallable(boolean enabled, BackgroundWorker task, GridItemBinding listener) {
        this.enabled = enabled;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        // When enabled is false, nothing is scheduled and call just returns null.
        if (this.enabled) {
            BackgroundWorker worker = this.task;
            ModeTask body = new ModeTask(4, worker, this.listener);
            ExecutorService sharedExecutor = WorkerPools.shared;
            TaskCompletionSource source = new TaskCompletionSource<>();
            Executor executor = worker.executor;
            // Runs the body on the worker's executor and completes the source with its result.
            executor.execute(new ForwardingRunnable(body, executor, source, 27));
            source.getTask();
        }
        return null;
    }

}
