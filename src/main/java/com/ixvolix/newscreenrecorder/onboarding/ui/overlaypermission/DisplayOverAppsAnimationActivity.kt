/*
 * Shows a full-screen Lottie animation over dark, semi-opaque system bars, then closes itself with
 * a fade after 4.5 seconds or on a tap anywhere on the root layout. onCreate inflates the layout,
 * checks that two required children exist, builds the binding and sets the content view. It then
 * restyles the window, posts the timed dismiss on a main-thread handler and picks the dark or
 * light animation from the current theme.
 */
package com.ixvolix.newscreenrecorder.onboarding.ui.overlaypermission

import bindings.DisplayOverAppsBinding

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt

import com.airbnb.lottie.LottieAnimationView
import com.ixvolix.newscreenrecorder.R

import compat.BaseActivity
import utils.NetworkUtils
import views.ViewFinder

class DisplayOverAppsAnimationActivity : BaseActivity() {

    lateinit var binding: DisplayOverAppsBinding
    /**
     * Bound to the main looper so the delayed dismiss runs on the UI thread, where finish and the
     * transition override must be called.
     */
    val handler = Handler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Run by the timer only; the tap listener repeats the same two steps inline.
     */
    val autoDismissTask = Runnable {
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558428, null, false)
        // Each required child is looked up and a missing one throws with its resource name, so a
        // layout mismatch fails at startup; the TextView checked next is only checked, not kept.
        val animationView = ViewFinder.findChildViewById(2131362749, view) as LottieAnimationView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362749))
        val layout = view as ConstraintLayout
        ViewFinder.findChildViewById(2131363468, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363468))
        binding = DisplayOverAppsBinding(9, layout, animationView)
        setContentView(layout)

        // The translucent flags must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or the
        // bar colour assignments below have no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) // clear translucent bars
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Alpha 0xCC gives black at about 80% opacity, so the app behind shows faintly through the
        // bars.
        window.statusBarColor = "#CC000000".toColorInt()
        window.navigationBarColor = "#CC000000".toColorInt()

        // 4500 ms from creation, whether or not the animation has finished.
        handler.postDelayed(autoDismissTask, 4500)

        (binding.rootLayout as ConstraintLayout).setOnClickListener {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        if (NetworkUtils.isDarkMode(this)) {
            (binding.animationView as LottieAnimationView).setAnimation(R.raw.display_over_apps_anim_dark)
        } else {
            (binding.animationView as LottieAnimationView).setAnimation(R.raw.display_over_apps_anim_light)
        }

    }

}
