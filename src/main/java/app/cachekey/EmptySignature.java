/*
 * Cache key that adds no bytes to a MessageDigest; callers can reuse the shared INSTANCE because
 * the class holds no state.
 */
package app.cachekey;

import app.keys.CacheKey;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    public EmptySignature() {
    }

    @Override // CacheKey
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public final String toString() {
        return "EmptySignature";
    }
}
