/*
 * Top-level helpers with no state. Calling isValidContext before showing UI avoids touching an
 * activity that is finishing or destroyed.
 */
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.view.View

/** Hides the view (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** False for an activity that is finishing or destroyed; any other context is usable. */
fun isValidContext(context: Context): Boolean =
    context !is Activity || !(context.isFinishing || context.isDestroyed)
