/*
 * Carries the player screen's path and orientation arguments, read from a navigation Bundle
 * through fromBundle.
 */
package playback

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The player screen's navigation arguments (what Safe-Args generates as PlayVideoFragmentArgs from
 * the graph's playVideoFragment arguments "video_path" and "video_orientation").
 */
data class PlayVideoViewModel(
    val videoPath: String? = null,
    val videoOrientation: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayVideoViewModel {
            // The class loader is set before any read so that the bundle unparcels with this
            // class's loader.
            bundle.classLoader = PlayVideoViewModel::class.java.classLoader
            // A key that is absent gives a null field.
            return PlayVideoViewModel(bundle.getString("video_path"), bundle.getString("video_orientation"))
        }
    }
}
