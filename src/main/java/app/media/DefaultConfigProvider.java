/*
 * Holds one shared provider instance that use case configs can store as their config provider.
 */
package app.media;

import cameraconfig.ConfigProvider;

public final class DefaultConfigProvider implements ConfigProvider
{
    public static final DefaultConfigProvider INSTANCE;

    static {
        INSTANCE = new DefaultConfigProvider();
    }
}
