/*
 * Copies each animation frame's value onto a view: mode 0 sets alpha and any other mode sets
 * translationX. The animator must produce Float values, or the cast throws.
 */
package app.overlay

import android.animation.ValueAnimator
import android.view.View

internal class ViewAnimatorUpdater(
    private val target: View,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val anim = animator

        if (mode == 0) {
            target.alpha = anim.animatedValue as Float
        } else {
            val floatValue = anim.animatedValue as Float
            target.translationX = floatValue
        }
    }
}
