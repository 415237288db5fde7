/*
 * Abstract base whose toString returns whatever asString gives.
 */
package app.json;

public abstract class z_2 extends j_2 {
    @Override // java.lang.Object
    public String toString() {
        return asString();
    }

    public abstract String asString();
}
