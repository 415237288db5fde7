/*
 * Receives one of six SR_ACTION_* actions and sends a new broadcast with the same action through
 * the given context, so other receivers registered for those actions get it; HOME and RECORD also
 * log a line. Null and unlisted actions are ignored.
 */
package com.ixvolix.newscreenrecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyBroadCastSender extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("AmbLogs", "onReceiveInBroadcastSender: ");
        // Switching on a null String throws NullPointerException, so a missing action must be
        // filtered out first.
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case "SR_ACTION_HOME":
                    Log.i("AmbLogs", "ACTION_HOME: ");
                    // Each rebroadcast is a new intent carrying only the action; extras and data
                    // from the incoming intent are not copied, and no package or permission is
                    // set.
                    Intent home = new Intent();
                    home.setAction("SR_ACTION_HOME");
                    context.sendBroadcast(home);
                    break;
                case "SR_ACTION_SCREENSHOT":
                    Intent screenShot = new Intent();
                    screenShot.setAction("SR_ACTION_SCREENSHOT");
                    context.sendBroadcast(screenShot);
                    break;
                case "SR_ACTION_STOP":
                    Intent stop = new Intent();
                    stop.setAction("SR_ACTION_STOP");
                    context.sendBroadcast(stop);
                    break;
                case "SR_ACTION_RECORD":
                    Log.i("AmbLogs", "ACTION_RECORD: ");
                    Intent record = new Intent();
                    record.setAction("SR_ACTION_RECORD");
                    context.sendBroadcast(record);
                    break;
                case "SR_ACTION_PAUSE_RESUME":
                    Intent pauseResume = new Intent();
                    pauseResume.setAction("SR_ACTION_PAUSE_RESUME");
                    context.sendBroadcast(pauseResume);
                    break;
                case "SR_ACTION_EXIT":
                    Intent exit = new Intent();
                    exit.setAction("SR_ACTION_EXIT");
                    context.sendBroadcast(exit);
                    break;
            }
        }
    }
}
