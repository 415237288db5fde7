package com.ixvolix.newscreenrecorder.recording.setting.fenvodor.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import app.fenvodor.ResizableFrameLayout

/** The face cam's resizable frame around a CameraX preview. */
class AmbFenvoDorView(context: Context, attrs: AttributeSet?) : ResizableFrameLayout(context, attrs) {
    // Created on the first getMainView call, which the base constructor makes.
    private lateinit var previewView: PreviewView

    override fun getMainView(): View {
        if (!this::previewView.isInitialized) {
            previewView = PreviewView(context)
        }
        return previewView
    }

    /** Where CameraX draws the preview. */
    val surfaceProvider: Preview.SurfaceProvider
        get() = previewView.surfaceProvider
}
