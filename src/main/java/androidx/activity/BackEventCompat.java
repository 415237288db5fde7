/*
 * Copies the touch position, progress and swipe edge of a platform BackEvent into final public
 * fields, reading each value through the a_2 singleton, and lists them in toString.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackEventCompat {
    public final float progress;
    public final int swipeEdge;

    public final float touchX;

    public final float touchY;

    /**
     * Each value is read once, here. Every field is final, so the object keeps what the event held
     * at construction.
     */
    public BackEventCompat(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        a_2 backEventHelper = a_2.INSTANCE;
        float touchX = backEventHelper.getTouchX(backEvent);
        float touchY = backEventHelper.getTouchY(backEvent);
        float progress = backEventHelper.getProgress(backEvent);
        int swipeEdge = backEventHelper.getSwipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BackEventCompat{touchX=");
        sb.append(this.touchX);
        sb.append(", touchY=");
        sb.append(this.touchY);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", swipeEdge=");
        return a0.q_2.m(sb, this.swipeEdge, '}');
    }
}
