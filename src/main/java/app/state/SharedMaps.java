/*
 * Exposes one registry map under five field names, and every field refers to the same object.
 */
package app.state;

import java.util.Map;

import maps.MapRegistry;

public final class SharedMaps {

    public final Map defaults  = MapRegistry.INSTANCE;
    public final Map values    = defaults;
    public final Map cache     = values;
    public final Map store     = cache;
    public final Map registry  = store;
}
