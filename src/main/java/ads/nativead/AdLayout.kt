/*
 * Limits screens to four designs. Each wraps the LayoutID that AdConfigBuilder.build() passes on,
 * and SEVEN_A is the builder's default.
 */
package ads.nativead

/** The native ad designs the screens choose from; AdConfigBuilder maps each to its layout. */
enum class AdLayout(val layoutId: AdConfigurations.LayoutID) {
    SEVEN_A(AdConfigurations.LayoutID.Layout_7_A),
    SEVEN_B(AdConfigurations.LayoutID.Layout_7_B),
    FIVE_A(AdConfigurations.LayoutID.Layout_5_A),
    FIVE_B(AdConfigurations.LayoutID.Layout_5_B)
}
