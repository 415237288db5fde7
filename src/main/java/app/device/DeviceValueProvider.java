/*
 * Exposes a shared singleton whose getValue simply returns ViewTraversal.currentValue.
 */
package app.device;

import app.view.traversal.ViewTraversal;

public final class DeviceValueProvider {
    public static final DeviceValueProvider INSTANCE = new DeviceValueProvider();

    public final int getValue() {
        return ViewTraversal.currentValue();
    }
}
