/*
 * Three theme constants; ordinals run zero to two in declaration order.
 */
package app.settings;

public enum ThemeMode {
    LIGHT,
    DARK,
    SYSTEM
}
