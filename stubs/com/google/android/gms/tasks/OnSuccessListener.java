/*
 * Stand-in for the Google Play services Tasks API (com.google.android.gms:play-services-tasks), written
 * for this project. Called, on the main Looper, with the result of a task that succeeded.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
