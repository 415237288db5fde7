/*
 * Custom ConstraintLayout that inflates small_banner_layout into itself when constructed and
 * exposes its placeholder, ad frame and loading text. The lazy lookups resolve because init has
 * already inflated the children before any caller can read them.
 */
package com.ixvolix.newscreenrecorder.ads.collapsibleBanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvolix.newscreenrecorder.R

class BannerAdView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    val adPlaceHolder: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.adPlaceHolder) }

    val adFrame: FrameLayout by lazy { findViewById<FrameLayout>(R.id.adFrame) }

    val loadingText: TextView by lazy { findViewById<TextView>(R.id.loadingText) }

    init {
        inflate(context, R.layout.small_banner_layout, this)
    }
}
