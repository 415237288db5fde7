/*
 * Finishes a toString builder: a builder holding "Item(done=" with true and ')' returns
 * "Item(done=true)".
 */
package support;

/** The last step of the generated toString methods. */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /** Appends the flag and the closing character and returns the text. */
    public static String appendFlagAndClose(StringBuilder builder, boolean flag, char close) {
        builder.append(flag);
        builder.append(close);
        return builder.toString();
    }
}
