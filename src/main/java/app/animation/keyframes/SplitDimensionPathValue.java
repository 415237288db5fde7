/*
 * Combines separate x and y keyframe tracks into one SplitDimensionAnimation, so each axis
 * animates from its own keyframes. The value counts as static only when both tracks are static,
 * and it has no single keyframe list to return.
 */
package app.animation.keyframes;

import animations.KeyframeAnimation;
import animations.SplitDimensionAnimation;
import animations.ValueKeyframeAnimation;

import java.util.List;

public final class SplitDimensionPathValue implements AnimatableValue {
    public final ListKeyframes xKeyframes;
    public final ListKeyframes yKeyframes;

    public SplitDimensionPathValue(ListKeyframes xKeyframes, ListKeyframes yKeyframes) {
        this.xKeyframes = xKeyframes;
        this.yKeyframes = yKeyframes;
    }

    @Override
    public final KeyframeAnimation getValue() {
        KeyframeAnimation xValue = this.xKeyframes.getValue();
        KeyframeAnimation yValue = this.yKeyframes.getValue();
        // These casts always hold, because ListKeyframes.getValue always returns a
        // ValueKeyframeAnimation.
        ValueKeyframeAnimation xAnimation = (ValueKeyframeAnimation) xValue;
        ValueKeyframeAnimation yAnimation = (ValueKeyframeAnimation) yValue;
        return new SplitDimensionAnimation(xAnimation, yAnimation);
    }

    @Override
    public final List getKeyframes() {
        // Callers must use getValue or the two track fields instead, because this method always
        // throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.xKeyframes.isStatic() && this.yKeyframes.isStatic();
    }
}
