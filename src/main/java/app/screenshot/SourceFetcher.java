/*
 * One class that fills several loader and decoder roles, with most behaviour picked by the int
 * type set at construction. It opens files as input streams, builds data loaders per type and
 * copies an animated image's encoded bytes into a byte resource. It also sets MediaExtractor and
 * MediaMetadataRetriever sources from an asset file descriptor, handles uncaught throwables and
 * returns the saved screenshot file. Static helpers fetch the shared MainFragment and change the
 * app's locale.
 */
package app.screenshot;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.DisplayMetrics;

import app.arrays.ArraySlice;
import app.bytes.BufferUtils;
import app.common.ModeCallback;
import app.decoder.FrameDecoder;
import app.executor.ThrowableHandler;
import app.gif.AnimatedDrawable;
import app.loader.StreamOpener;
import app.model.CallbackLoader;
import app.model.DataLoader;
import app.model.DelegatingLoader;
import app.model.IdentityLoader;
import app.model.LoaderFactory;
import app.model.LoaderRegistry;
import app.model.MediaSourceInitializer;
import app.model.UrlModel;
import app.options.LoadOptions;
import app.resource.ResourceHandle;
import app.transcode.BytesResource;
import app.transcode.ResourceConverter;

import com.ixvolix.newscreenrecorder.screenshots.service.ScreenShotService;
import com.ixvolix.newscreenrecorder.shared.MainFragment;
import com.bumptech.glide.manager.ManagerCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class SourceFetcher implements StreamOpener, LoaderFactory, MediaSourceInitializer, ResourceConverter, ThrowableHandler, ManagerCallback {

    /**
     * Chooses the branch in buildLoadData, onError and getOutputFile. Values with no matching case
     * fall to each switch's default.
     */
    public int type;

    // Types outside 1..11 fall back to 0; the second argument is ignored
    public SourceFetcher(int type, int ignored) {
        this(type >= 1 && type <= 11 ? type : 0);
    }

    /**
     * Ignores the argument and uses type 24, which no switch here matches, so every method takes
     * its default branch.
     */
    public SourceFetcher(Object source) {
        this(24);
    }

    public SourceFetcher(int type) {

        this.type = type;
    }

    /**
     * Returns the stored MainFragment instance, or else a new one that is not stored, so repeated
     * calls without an instance give different fragments.
     */
    public static MainFragment getMainFragment() {
        MainFragment fragment = MainFragment.instance;

        return fragment == null ? new MainFragment() : fragment;
    }

    /**
     * The string becomes the language of a new Locale, for example "fr". The configuration is
     * changed in place and written back to the same Resources with their current display metrics.
     */
    public static void setLocale(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(str));
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @Override // app.loader.StreamOpener
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override // app.model.LoaderFactory
    public final DataLoader buildLoadData(LoaderRegistry registry) {
        switch (this.type) {
            case 18:
                return new CallbackLoader(new ModeCallback(this, 25), 0);
            case 19:
                return new IdentityLoader(0);
            case 21:
                return new DelegatingLoader(registry.build(Uri.class, AssetFileDescriptor.class), 0);
            case 22:
                return new DelegatingLoader(registry.build(Uri.class, InputStream.class), 0);
            default:
                return new DelegatingLoader(registry.build(UrlModel.class, InputStream.class), 1);
        }
    }

    @Override // app.loader.StreamOpener
    public final void closeData(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override // app.loader.StreamOpener
    public final Object openData(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override // app.transcode.ResourceConverter
    public final ResourceHandle decodeBuffer(ResourceHandle resource, LoadOptions options) {
        byte[] bytes;
        ArraySlice slice;
        ByteBuffer readOnlyBuffer = ((FrameDecoder) ((AnimatedDrawable) resource.get()).state.frameLoader.decoder).data.asReadOnlyBuffer();
        AtomicReference bufferRef = BufferUtils.bufferRef;
        // A slice over the backing array is formed only for a writable, array-backed buffer.
        if (readOnlyBuffer.isReadOnly() || !readOnlyBuffer.hasArray()) {
            slice = null;
        } else {
            byte[] array = readOnlyBuffer.array();
            int arrayOffset = readOnlyBuffer.arrayOffset();
            int limit = readOnlyBuffer.limit();
            slice = new ArraySlice(0);
            slice.data = array;
            slice.offset = arrayOffset;
            slice.limit = limit;
        }
        // Copy the bytes unless the backing array can be used as it is
        if (slice == null || slice.offset != 0 || slice.limit != ((byte[]) slice.data).length) {
            ByteBuffer copySource = readOnlyBuffer.asReadOnlyBuffer();
            int copyLimit = copySource.limit();
            byte[] copy = new byte[copyLimit];
            ((Buffer) copySource).position(0);
            copySource.get(copy);
            bytes = copy;
        } else {
            bytes = readOnlyBuffer.array();
        }
        return new BytesResource(bytes);
    }

    @Override // app.executor.ThrowableHandler
    public final void onError(Throwable th) {
        switch (this.type) {
            case 16:
                return;
            default:
                throw new RuntimeException("Request threw uncaught throwable", th);
        }
    }

    @Override // app.model.MediaSourceInitializer
    public final void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        // The start offset and length limit the extractor to the asset's byte range within the
        // file descriptor.
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override // app.model.MediaSourceInitializer
    public final void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        // Uses the same range-limited source as setExtractorSource, here for metadata retrieval.
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    /**
     * Type 0 returns the static file kept by ScreenCaptureSession. Any other type returns the path
     * last stored by SaveBitmapTask, which is null after a failed save.
     */
    public final File getOutputFile() {
        switch (this.type) {
            case 0:
                return ScreenCaptureSession.screenshotFile;
            default:
                return ScreenShotService.outputDir;
        }
    }
}
