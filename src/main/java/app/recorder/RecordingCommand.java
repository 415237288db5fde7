/*
 * Four recording commands, in ordinal order: start, pause, resume, stop.
 */
package app.recorder;

public enum RecordingCommand {
    START,
    PAUSE,
    RESUME,
    STOP
}
