/*
 * Holds one ScreenRecorder reference, fixed at construction.
 */
package app.recorder;

public final class ComponentHolder {
    public final ScreenRecorder component;

    public ComponentHolder(ScreenRecorder component) {
        this.component = component;
    }
}
