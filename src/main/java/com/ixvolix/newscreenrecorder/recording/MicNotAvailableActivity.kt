/*
 * Builds a screen with non-translucent system bars, locked to portrait on most API levels, whose
 * only wired control is a button given a PremiumFeaturesClickListener. onCreate clears
 * AppState.enabled and onDestroy sets it back, so the flag stays false for as long as this
 * activity exists. The layout is inflated by hand and each required child is looked up in turn
 * before the content view is set. The first missing child aborts creation with an exception.
 */
package com.ixvolix.newscreenrecorder.recording

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import appstate.AppState
import base.BaseActivity
import bindings.MicNotAvailableBinding
import listener.PremiumFeaturesClickListener
import views.ViewBindings

class MicNotAvailableActivity : BaseActivity() {
    companion object {
        const val NONE = 0
    }

    var binding: MicNotAvailableBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppState.enabled = false
        // Orientation is locked to portrait on every API level except O. On O the activity keeps
        // whatever orientation it was given.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the statusBarColor set next to take
        // effect. Clearing the translucent flags first stops them from overriding that color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor("#A6000000")

        val view = layoutInflater.inflate(2131558433, null, false)
        // Id of the view reported when a required view is missing
        var id = 2131362036
        val button = ViewBindings.findChildViewById(2131362036, view) as AppCompatButton?
        if (button != null) {
            id = 2131362084
            if (ViewBindings.findChildViewById(2131362084, view) as CardView? != null) {
                id = 2131362534
                if (ViewBindings.findChildViewById(2131362534, view) as ImageView? != null) {
                    val layout = view as ConstraintLayout
                    id = 2131363394
                    if (ViewBindings.findChildViewById(2131363394, view) as TextView? != null) {
                        id = 2131363417
                        if (ViewBindings.findChildViewById(2131363417, view) as TextView? != null) {
                            binding = MicNotAvailableBinding(layout, button)
                            setContentView(layout)

                            (binding!!.button as AppCompatButton).setOnClickListener(PremiumFeaturesClickListener(this, 4))
                            return
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns the last stored
        // id into a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onDestroy() {
        super.onDestroy()
        // This restores the flag cleared in onCreate.
        AppState.enabled = true
    }

}
