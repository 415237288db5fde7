/*
 * Receives the path of a video that a row menu has picked for trimming.
 */
package app.recordings.ui;

public interface TrimRequestListener {

    void onTrimRequested(String path);
}
