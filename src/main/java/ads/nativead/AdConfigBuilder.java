package ads.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvolix.newscreenrecorder.ads.natads.NativeAdView;

/** Builds the AdConfigurations of a screen's native ad, set field by field or through the setters. */
public final class AdConfigBuilder {
    public final Context context;
    public AdLayout adLayout = AdLayout.SEVEN_A;
    public ViewGroup nativeContainer;
    public float containerRadius;
    public String adId;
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

    public AdConfigurations build() {
        return new AdConfigurations(adLayout.getLayoutId(), nativeContainer, adMobContainer, containerRadius, adId);
    }
}
