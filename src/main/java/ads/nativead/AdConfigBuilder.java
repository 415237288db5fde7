/*
 * Collects a native ad's placement choices through chained setters or direct field writes. build()
 * then copies them into an AdConfigurations of final fields, adding a background colour that
 * AppConfig supplies for the current night mode. The layout defaults to SEVEN_A. Containers and
 * the id stay null, and the radius stays 0, until they are set.
 */
package ads.nativead;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.ViewGroup;

import com.ixvolix.newscreenrecorder.ads.natads.NativeAdView;

import config.AppConfig;

/** Builds the AdConfigurations of a screen's native ad, set field by field or through the setters. */
public final class AdConfigBuilder {
    public final Context context;
    public AdLayout adLayout = AdLayout.SEVEN_A;
    public ViewGroup nativeContainer;
    public float containerRadius;
    public String adId;
    /**
     * Unlike the public fields, this one can only be set through setAdMobContainer.
     */
    private ViewGroup adMobContainer;

    public AdConfigBuilder(Context context) {
        this.context = context;
    }

    public AdConfigBuilder setAdLayout(AdLayout adLayout) {
        this.adLayout = adLayout;
        return this;
    }

    /** The frame the ad view is put into. */
    public AdConfigBuilder setAdMobContainer(ViewGroup adMobContainer) {
        this.adMobContainer = adMobContainer;
        return this;
    }

    /** The container that shows the loading placeholder until the ad is placed. */
    public AdConfigBuilder setShimmerContainer(NativeAdView nativeContainer) {
        // Stored as a plain ViewGroup; the NativeAdView parameter type only narrows what callers
        // may pass.
        this.nativeContainer = nativeContainer;
        return this;
    }

    public AdConfigBuilder setContainerRadius(float containerRadius) {
        this.containerRadius = containerRadius;
        return this;
    }

    public AdConfigBuilder setAdMobId(String adId) {
        this.adId = adId;
        return this;
    }

    /** The container's background is the remote config's native ad colour for the light or dark theme. */
    public AdConfigurations build() {
        // Masks uiMode down to its night bits, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // both pick the light colour.
        boolean night = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        int containerColor;
        try {
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; for example, "#FFFFFF"
            // yields 0xFFFFFFFF.
            containerColor = Color.parseColor(night ? AppConfig.nativeAdBgColorDark : AppConfig.nativeAdBgColorLight);
        } catch (IllegalArgumentException e) {
            // A malformed colour string gives 0 here instead of letting the exception escape
            // build().
            containerColor = 0;
        }
        // adLayout must be non-null at this point, because its LayoutID is read directly.
        return new AdConfigurations(adLayout.getLayoutId(), nativeContainer, adMobContainer, containerRadius, adId, containerColor);
    }
}
