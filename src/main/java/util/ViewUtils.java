/*
 * One hash step: previous 0, a hash of 5 and multiplier 31 give 155. An int overflow wraps around.
 */
package util;

/** The hash step of the generated hashCode methods: (previous + value's hash) * multiplier. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static int hash(String value, int previous, int multiplier) {
        return (previous + value.hashCode()) * multiplier;
    }
}
