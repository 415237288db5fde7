/*
 * Four frame-rate constants; ordinals run zero to three in declaration order.
 */
package app.settings;

public enum FrameRate {
    DEFAULT_FPS,
    THIRTY,
    SIXTY,
    NINETY
}
