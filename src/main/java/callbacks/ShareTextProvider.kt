/*
 * Builds the message afresh on each call, casting target to ScreenshotFragment every time. The
 * first line joins two string resources with a space, and the second holds a third string. The
 * last is a fixed link prefix followed by the app's package name.
 */
package callbacks

import com.ixvolix.newscreenrecorder.screenshots.sslist.ui.ScreenshotFragment
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

/**
 * The text shared with the screenshot list's selected files (kind 14 of app.callbacks.FactoryLambda,
 * which stays out of the build).
 */
class ShareTextProvider(private val target: Any, private val kind: Int) : () -> String {
    override fun invoke(): String {
        val fragment = target as ScreenshotFragment
        return StringBuilder().apply {
            append(fragment.activity?.getString(R.string.video_recorded_using)).append(' ')
            append(fragment.activity?.getString(R.string.app_name)).append('\n')
            append(fragment.activity?.getString(R.string.check_cool_app))
            append("\nhttps://play.google.com/store/apps/details?id=")
            // Characters up to and including space are trimmed from both ends of the
            // package name before it ends the link.
            append(fragment.context?.packageName?.trim { it <= ' ' })
        }.toString()
    }
}
