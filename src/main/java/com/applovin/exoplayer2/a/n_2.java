/*
 * Runs one action, chosen by kind, on the target captured at construction. Only kind 3 exists: it
 * casts target to FloatingRecordingLayoutBinding and hides the option group with GONE. Any other
 * kind throws when run, not when constructed.
 */
package com.applovin.exoplayer2.a;

import app.ui.ViewUtils;

import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.databinding.FloatingRecordingLayoutBinding;

/**
 * A posted task whose kind picks what it does with its captured target (R8 merged such tasks into
 * this class). Kind 3: the recording overlay's option buttons fold away.
 */
public final class n_2 implements Runnable {
    public final Object target;
    public final int kind;

    public n_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                ViewUtils.hide(((FloatingRecordingLayoutBinding) target).groupOptions);
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
