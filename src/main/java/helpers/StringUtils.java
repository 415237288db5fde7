/*
 * Example: a builder holding "Item(on=", with true and ')', gives "Item(on=true)"; the builder
 * keeps the text as well.
 */
package helpers;

/** The last step of the generated toString methods. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Appends the flag and the closing character and returns the text. */
    public static String appendWithSuffix(StringBuilder builder, boolean flag, char suffix) {
        builder.append(flag);
        builder.append(suffix);
        return builder.toString();
    }
}
