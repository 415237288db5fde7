/*
 * Supplies the fixed use case configuration for the metering-repeating capture type. The
 * constructor fills one mutable config with a config provider, the input format, the target class
 * and a target name unique to the instance, and getConfig exposes that config. Every other getter
 * reads from it. Some go through the ConfigDefaults static helpers, which receive this object, and
 * others go through retrieveOrDefault with a fallback, so options absent from the config come back
 * as null or the given default.
 */
package app.media;

import android.util.Range;

import java.util.Set;
import java.util.UUID;

import cameracore.CameraSelection;
import cameracore.OutputRange;
import cameraconfig.CaptureType;
import cameraconfig.Config;
import cameraconfig.ConfigOption;
import cameraconfig.ConfigProvider;
import cameraconfig.ImageInputOptions;
import cameraconfig.ImmutableConfig;
import cameraconfig.MutableConfig;
import cameraconfig.OptionPriority;
import cameraconfig.RequestConfig;
import cameraconfig.SessionConfig;
import cameraconfig.UseCaseConfig;
import camerautil.Checks;
import configsupport.ConfigDefaults;
import targetconfig.EventOptions;
import targetconfig.TargetOptions;

public final class MeteringRepeatingConfig implements UseCaseConfig
{
    /**
     * Built once in the constructor; every getter reads options from it through getConfig.
     */
    public final MutableConfig config;

    public MeteringRepeatingConfig() {
        final MutableConfig options = MutableConfig.create();
        // A fresh provider instance is stored here rather than the shared INSTANCE.
        final DefaultConfigProvider provider = new DefaultConfigProvider();
        options.put(UseCaseConfig.OPTION_CONFIG_PROVIDER, provider);
        // Stored here so that getInputFormat, which reads it without a default, finds a value.
        options.put(ImageInputOptions.OPTION_INPUT_FORMAT, 34);
        options.put(TargetOptions.OPTION_TARGET_CLASS, MeteringRepeating.class);
        // The name is the canonical class name, a dash and a random UUID, so separate instances
        // get distinct target names.
        final StringBuilder sb = new StringBuilder();
        sb.append(MeteringRepeating.class.getCanonicalName());
        sb.append("-");
        sb.append(UUID.randomUUID());
        options.put(TargetOptions.OPTION_TARGET_NAME, sb.toString());
        this.config = options;
    }

    @Override
    public final CaptureType getCaptureType() {
        return CaptureType.METERING_REPEATING;
    }

    @Override
    public final int getStabilizationMode() {
        // Delegates to ConfigDefaults with this object, in the same way as the other
        // ConfigDefaults-based getters below.
        return ConfigDefaults.getStabilizationMode(this);
    }

    @Override
    public final CameraSelection getCameraSelection() {
        // The constructor stores no camera selection, so this returns null unless the option is
        // added to the config later.
        return (CameraSelection)this.retrieveOrDefault(UseCaseConfig.OPTION_CAMERA_SELECTION, null);
    }

    @Override
    public final boolean isHighResolutionDisabled() {
        return ConfigDefaults.isHighResolutionDisabled(this);
    }

    @Override
    public final Object retrieveWithPriority(final ConfigOption option, final OptionPriority priority) {
        return ConfigDefaults.retrieveWithPriority(this, option, priority);
    }

    @Override
    public final RequestConfig getDefaultRequestConfig() {
        // No default request config is stored by the constructor, so null comes back unless one is
        // added.
        return (RequestConfig)this.retrieveOrDefault(UseCaseConfig.OPTION_DEFAULT_REQUEST_CONFIG, null);
    }

    @Override
    public final String getTargetName() {
        // Reads without a fallback; the constructor stores the name, so it is present.
        return (String)this.retrieveOption(TargetOptions.OPTION_TARGET_NAME);
    }

    @Override
    public final Set getPriorities(final ConfigOption option) {
        return ConfigDefaults.getPriorities(this, option);
    }

    @Override
    public final void visitOptions(final OptionVisitor visitor) {
        ((ImmutableConfig)this.getConfig()).visitOptions(visitor);
    }

    @Override
    public final int getSessionMode() {
        return ConfigDefaults.getSessionMode(this);
    }

    @Override
    public final int getPreviewMode() {
        return ConfigDefaults.getPreviewMode(this);
    }

    @Override
    public final Object retrieveOrDefault(final ConfigOption option, final Object o) {
        return ConfigDefaults.retrieveOrDefault(this, option, o);
    }

    @Override
    public final boolean isZslDisabled() {
        return ConfigDefaults.isZslDisabled(this);
    }

    @Override
    public final void checkEventCallback() {
        // Passes the stored event callback, or null when none is set, to Checks.verify.
        Checks.verify(this.retrieveOrDefault(EventOptions.OPTION_EVENT_CALLBACK, null));
    }

    @Override
    public final OptionPriority getPriority(final ConfigOption option) {
        return ConfigDefaults.getPriority(this, option);
    }

    @Override
    public final OutputRange getOutputRange() {
        return ConfigDefaults.getOutputRange(this);
    }

    @Override
    public final boolean containsOption(final ConfigOption option) {
        return ConfigDefaults.containsOption(this, option);
    }

    @Override
    public final Config getConfig() {
        return this.config;
    }

    @Override
    public final Range getTargetRange() {
        // No target range is stored by the constructor, so null comes back unless one is added.
        return (Range)this.retrieveOrDefault(UseCaseConfig.OPTION_TARGET_RANGE, null);
    }

    @Override
    public final int getInputFormat() {
        // Unboxes the Integer stored under the input format option in the constructor.
        return (int)this.retrieveOption(ImageInputOptions.OPTION_INPUT_FORMAT);
    }

    @Override
    public final Set listOptions() {
        return ConfigDefaults.listOptions(this);
    }

    @Override
    public final SessionConfig getDefaultSessionConfig() {
        // The constructor stores no default session config, so this yields null unless one is
        // added.
        return (SessionConfig)this.retrieveOrDefault(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, null);
    }

    @Override
    public final int getSurfacePriority() {
        // The constructor puts no surface priority, so 0 stands when none is stored.
        return (int)this.retrieveOrDefault(UseCaseConfig.OPTION_SURFACE_PRIORITY, 0);
    }

    @Override
    public final ConfigProvider getConfigProvider() {
        // Returns the provider created in the constructor unless the option is replaced later.
        return (ConfigProvider)this.retrieveOrDefault(UseCaseConfig.OPTION_CONFIG_PROVIDER, null);
    }

    @Override
    public final Object retrieveOption(final ConfigOption option) {
        return ConfigDefaults.retrieveOption(this, option);
    }

    @Override
    public final String getTargetNameOr(final String s) {
        // Unlike getTargetName, falls back to the given string when no name is stored.
        return (String)this.retrieveOrDefault(TargetOptions.OPTION_TARGET_NAME, s);
    }
}
