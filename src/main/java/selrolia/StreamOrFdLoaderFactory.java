/*
 * Uri loader factory whose data class is InputStream when i is 1 and ParcelFileDescriptor for any
 * other value.
 */
package selrolia;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import loaderfactories.UriLoaderFactory;

import java.io.InputStream;

public final class StreamOrFdLoaderFactory extends UriLoaderFactory {
    public StreamOrFdLoaderFactory(Context context, int i) {
        super(context, i != 1 ? ParcelFileDescriptor.class : InputStream.class);
    }
}
