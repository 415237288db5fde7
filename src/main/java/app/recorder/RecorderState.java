/*
 * Static recording flags and times shared across the process; FloatingLayoutInflater treats
 * startTimeMillis 0 as no recording started.
 */
package app.recorder;

import android.os.Build;

public abstract class RecorderState {

    public static final int sdkVersion = Build.VERSION.SDK_INT;
    public static boolean isPaused = false;
    public static boolean isRecording = false;
    public static long startTimeMillis = 0;
    public static long pausedDurationMillis = 0;
}
