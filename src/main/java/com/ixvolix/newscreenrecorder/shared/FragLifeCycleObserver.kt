/*
 * Watches the lifecycle of the owner it is registered with, passing the context and the tag with
 * an _onresume or _onpause suffix to e_2.r on resume and on pause; create and destroy do nothing.
 */
package com.ixvolix.newscreenrecorder.shared

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.e_2

class FragLifeCycleObserver(
    private val tag: String,
    private val context: Context
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        e_2.r(context, "${tag}_onresume")
    }

    override fun onPause(owner: LifecycleOwner) {
        e_2.r(context, "${tag}_onpause")
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
