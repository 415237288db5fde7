/*
 * Holds one integer type, and that type decides how several of the many interfaces this class
 * implements behave. With type 25 the media source setters read a ByteBuffer wrapped in g0_2. Any
 * other type makes them expect a ParcelFileDescriptor, which a, b and g describe, close and open
 * read-only. W writes either a raw ByteBuffer (type 19) or the buffer behind a GIF drawable to a
 * file, a0 picks a builder for type 18, 22 or any other, and the remaining overrides are fixed
 * returns, no-ops or log calls.
 */
package app.screenshot

import a7.k_2
import a7.n_2
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import c7.e0_2
import c7.f0_2
import com.ixvolix.newscreenrecorder.shared.ScreenRecorderApplication
import g7.b0_2
import g7.d0_2
import g7.i0_2
import g7.m_2
import g7.w_2
import g7.x_2
import j7.g0_2
import j7.h0_2
import j7.q_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import core.MultiModeHelper

/**
 * type is public and mutable, so changing it later switches the branches taken on later calls; the
 * values 18, 19, 22 and 25 tested below can arrive only through this primary constructor, since
 * the secondary one turns anything above 12 into 0.
 */
class AppProvider(var type: Int) : t7.a_2, e7.a_2, f7.c_2, x_2, a7.c_2, m_2, q_2, h0_2, n_2,
    com.bumptech.glide.manager.h_2, com.bumptech.glide.manager.g_2 {

    // Types outside 1..12 fall back to 0; the second argument only selects this constructor.
    constructor(type: Int, flag: Int) : this(if (type in 1..12) type else 0)

    companion object {
        // With enable set, flips the microphone mute state and returns the new state; otherwise returns the current state.
        @JvmStatic
        fun toggleMicrophoneMute(context: Context, enable: Boolean) = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).run {
            if (enable) {
                // Example: if the microphone is muted and enable is true, it is unmuted and false
                // is returned; if it is unmuted, it is muted and true is returned.
                if (isMicrophoneMute) {
                    isMicrophoneMute = false
                    false
                } else {
                    isMicrophoneMute = true
                    true
                }
            } else {
                isMicrophoneMute
            }
        }
        @JvmStatic
        fun getApplicationInstance() = ScreenRecorderApplication.instance ?: ScreenRecorderApplication()
    }
    override fun a(): Class<*> = ParcelFileDescriptor::class.java

    override fun b(data: Any) = (data as ParcelFileDescriptor).close()

    /**
     * Throws if the file cannot be opened; b is the method that closes the descriptor returned
     * here.
     */
    override fun g(file: File): Any = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

    /**
     * The cast of d must match type: a non-ByteBuffer with type 25, or a non-ParcelFileDescriptor
     * with any other type, throws ClassCastException, and k follows the same rule.
     */
    override fun o(b: MediaMetadataRetriever, d: Any) {
        return when (type) {
            25 -> b.setDataSource(g0_2(d as ByteBuffer))
            else -> b.setDataSource((d as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun c(key: a7.h_2): File? { return null }
    override fun i(b: Bitmap, options: d7.d_2) { }
    override fun d() { }
    override fun k(b: MediaExtractor, d: Any) {
        return when (type) {
            25 -> b.setDataSource(g0_2(d as ByteBuffer))
            else -> b.setDataSource((d as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun j(p0: com.bumptech.glide.manager.i_2) { }
    override fun h(): Any { return e0_2() }

    /**
     * Returns true only when the write finished; an IOException is logged and gives false, while
     * other exceptions propagate.
     */
    override fun W(data: Any?, file: File, options: k_2): Boolean {
        return when (type) {
            19 -> {
                var written = false
                val data = data as ByteBuffer
                try {
                    s7.b_2.d(data,file)
                    written = true
                } catch (e: IOException) {
                    if (android.util.Log.isLoggable("ByteBufferEncoder", 3)) {
                        android.util.Log.d("ByteBufferEncoder", "Failed to write data", e)
                    }
                }
                written
            }
            else -> {
                var written = false
                val u = (data as f0_2).get()
                val gifDrawable = u as l7.c_2
                try {
                    // asReadOnlyBuffer shares the bytes but keeps its own position, so writing
                    // does not move the drawable's buffer.
                    val gifFrameLoader = (gifDrawable.c.a.a as z6.e_2).d
                    s7.b_2.d(gifFrameLoader.asReadOnlyBuffer(), file)
                    written = true
                } catch (e: IOException) {
                    if (android.util.Log.isLoggable("GifEncoder", 5)) {
                        android.util.Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
                    }
                }
                written
            }
        }
    }

    override fun f(p0: com.bumptech.glide.manager.i_2) { p0.onStart() }
    override fun e(p0: k_2?): Int { return 1 }
    override fun m(p0: a7.h_2?, p1: c7.k_2) { }
    override fun l() { }
    /**
     * The throwable is only logged, at error level when that is loggable, and is never rethrown.
     */
    override fun n(t: Throwable) {
        if (android.util.Log.isLoggable("GlideExecutor", 6)) {
            android.util.Log.e("GlideExecutor", "Request threw uncaught throwable", t)
        }
    }
    /**
     * Type 18 wraps a new MultiModeHelper around this provider, while 22 and all other types ask
     * b0 for a Uri-to-ParcelFileDescriptor or a g7.n_2-to-InputStream pairing.
     */
    override fun a0(b0: b0_2): w_2 {
        return when (type) {
            18 -> g7.e_2(
                MultiModeHelper(this, 24),
                0
            )
            22 -> d0_2(
                b0.b(
                    Uri::class.java,
                    ParcelFileDescriptor::class.java
                ),
                0
            )
            else -> {
                i0_2(
                    b0.b(
                        g7.n_2::class.java,
                        InputStream::class.java
                    )
                )
            }
        }
    }
}
