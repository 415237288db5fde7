/*
 * Custom ConstraintLayout that inflates R.layout.dummy_container into itself when constructed and
 * exposes four of its child views through lazily resolved properties.
 */
package com.ixvolix.newscreenrecorder.ads.natads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R

class NativeAdView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    /**
     * Each lazy lookup runs findViewById only on first access and then caches the view.
     */
    val adPlaceHolder: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.adPlaceHolder)
    }
    val adFrame: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.adFrame)
    }
    val nativeShimmer: ShimmerFrameLayout by lazy {
        findViewById<ShimmerFrameLayout>(R.id.nativeShimmer)
    }
    val loadingText: TextView by lazy {
        findViewById<TextView>(R.id.loadingText)
    }

    /**
     * Attaches the inflated layout to this view, so the ids looked up above can resolve.
     */
    init {
        inflate(context, R.layout.dummy_container, this)
    }

}
