/*
 * Holds a native ad's placement as final values fixed at construction. The package-private
 * constructor keeps creation inside ads.nativead, where AdConfigBuilder calls it. Apart from the
 * six stored values, every styling getter returns a fixed answer: -1 for margins, null for Integer
 * colours and the custom layout, 0 for radii, and "" for String colours.
 */
package ads.nativead;

import android.view.ViewGroup;

/**
 * How a native ad is placed: the container that shows the loading placeholder (nativeContainer),
 * the frame the ad view goes into (adMobContainer), the ad layout and its colours and corners.
 * Built by AdConfigBuilder; the values it doesn't set keep these defaults.
 */
public final class AdConfigurations {

    /** The admob_native_* layouts, or a layout of the screen's own (customLayout). */
    public enum LayoutID {
        /**
         * Of these, AdLayout maps only to Layout_7_A, Layout_7_B, Layout_5_A and Layout_5_B.
         */
        Layout_1_A, Layout_1_B, Layout_2_A, Layout_2_B, Layout_3_A, Layout_3_B, Layout_4_A, Layout_4_B,
        Layout_5_A, Layout_5_B, Layout_7_A, Layout_7_B, Layout_7_C, Layout_9_A, CustomLayout
    }

    /**
     * AdConfigBuilder passes adLayout.getLayoutId(), so a configuration built there is never
     * CustomLayout.
     */
    private final LayoutID adLayout;
    private final ViewGroup nativeContainer;
    private final ViewGroup adMobContainer;
    /**
     * The container's corner radius; it is 0 when the builder's setter was never called.
     */
    private final float containerRadius;
    /**
     * The ad unit id; it is null unless setAdMobId was called on the builder.
     */
    private final String adId;
    private final int containerColor;

    /**
     * Package-private, so callers outside ads.nativead go through AdConfigBuilder.build().
     */
    AdConfigurations(LayoutID adLayout, ViewGroup nativeContainer, ViewGroup adMobContainer, float containerRadius, String adId, int containerColor) {
        this.adLayout = adLayout;
        this.nativeContainer = nativeContainer;
        this.adMobContainer = adMobContainer;
        this.containerRadius = containerRadius;
        this.adId = adId;
        this.containerColor = containerColor;
    }

    public LayoutID getAdLayout() {
        return adLayout;
    }

    public ViewGroup getNativeContainer() {
        return nativeContainer;
    }

    public ViewGroup getAdMobContainer() {
        return adMobContainer;
    }

    public String getAdId() {
        return adId;
    }

    public float getContainerRadius() {
        return containerRadius;
    }

    /** The container's background colour (0 keeps its own). */
    public int getContainerColor() {
        return containerColor;
    }

    /** -1: the container keeps the margins of its layout. */
    public int getContainerMargin() {
        return -1;
    }

    /**
     * Every side also reports -1, so no per-side margin overrides the layout's.
     */
    public int getContainerMarginLeft() {
        return -1;
    }

    public int getContainerMarginTop() {
        return -1;
    }

    public int getContainerMarginRight() {
        return -1;
    }

    public int getContainerMarginBottom() {
        return -1;
    }

    /**
     * Always null, which is consistent with builder output never choosing CustomLayout.
     */
    public Integer getCustomLayout() {
        return null;
    }

    /**
     * The font and CTA Integer colours are always null, so no override is supplied for them.
     */
    public Integer getTitleFontColor() {
        return null;
    }

    public Integer getBodyFontColor() {
        return null;
    }

    /**
     * Fixed at 0 no matter what containerRadius the builder stored; the two radii are independent.
     */
    public float getIconCornerRadius() {
        return 0f;
    }

    /**
     * Unlike the Integer colour getters, the String-typed colour getters return "" rather than
     * null.
     */
    public String getIconBackgroundColor() {
        return "";
    }

    public float getCtaRoundness() {
        return 0f;
    }

    public Integer getCtaBackgroundColor() {
        return null;
    }

    public Integer getCtaFontColor() {
        return null;
    }

    public float getAttrRadius() {
        return 0f;
    }

    public String getAttrBackgroundColor() {
        return "";
    }

    public String getAttrFontColor() {
        return "";
    }
}
