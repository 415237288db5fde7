/*
 * Holds one process-wide SharedMaps instance, created when this class initializes.
 */
package app.state;

public abstract class SharedMapsHolder {

    public static final SharedMaps shared = new SharedMaps();
}
