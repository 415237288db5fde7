package com.ixvolix.newscreenrecorder.onboarding.ui.featureselection

import android.content.Context
import android.view.View
import com.bumptech.glide.e_2

/** Whether the device is online. */
fun Context.isOnline(): Boolean = e_2.p(this)

/** Hides the ad container (GONE). */
fun hide(view: View) {
    view.visibility = View.GONE
}
