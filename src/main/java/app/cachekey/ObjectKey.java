/*
 * Cache key around one non-null object: the digest receives the bytes of its toString text in
 * CacheKey.CHARSET, while equality and hashing use the wrapped object's own equals and hashCode.
 */
package app.cachekey;

import app.keys.CacheKey;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    public final Object object;

    /**
     * Null is rejected here, so later calls never dereference a null object.
     */
    public ObjectKey(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.object = obj;
    }

    @Override // CacheKey
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
