/*
 * Works on AudioManager's microphone mute, a device-wide setting rather than one held per app.
 */
package audio

import android.content.Context
import android.media.AudioManager

object AudioUtils {
    /**
     * With toggle set, flips the microphone mute and returns the new state; otherwise returns the
     * current state.
     */
    @JvmStatic
    fun toggleMute(context: Context, toggle: Boolean): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (toggle) {
            audioManager.isMicrophoneMute = !audioManager.isMicrophoneMute
        }
        // Reads the state back, so a flip the system ignores returns unchanged.
        return audioManager.isMicrophoneMute
    }
}
