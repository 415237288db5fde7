/*
 * Both start unset, a as null and b as -1, and readers get whatever was assigned last.
 */
package com.bumptech.glide

import android.content.Intent

/**
 * The screen-capture consent for screenshots (moved here from the c_2 grab-bag's companion): the
 * data Intent and the result code, written by CoreSsActivity and read by ScreenShotService.
 */
object CaptureGrant {

    @JvmField
    var a: Intent? = null

    @JvmField
    var b = -1
}
