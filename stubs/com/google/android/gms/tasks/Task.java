/*
 * Stand-in for the Google Play services Tasks API (com.google.android.gms:play-services-tasks), written
 * for this project. A result that comes later; success listeners are posted to the main Looper once
 * the task has succeeded (see CompletableTask).
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
}
