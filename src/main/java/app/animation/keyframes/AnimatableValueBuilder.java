/*
 * Immutable holder that groups an AnimatableProperty, an AnimatableValue, two PropertyValue fields
 * and five ListKeyframes tracks, and exposes them as a ContentModel. Every field is final and set
 * once in the constructor. The constructor's parameter order differs from the field declaration
 * order, so callers must pass composition, animatableValue, startValue, endValue, interpolator,
 * then the x, y, z and alpha tracks.
 */
package app.animation.keyframes;

import content.ContentModel;
import drawable.AnimatedDrawable;
import drawable.AnimationData;
import layer.Layer;
import model.AnimatableProperty;
import props.PropertyValue;
import render.Content;

public final class AnimatableValueBuilder implements ContentModel {
    public final AnimatableValue animatableValue;
    public final AnimatableProperty composition;
    public final ListKeyframes endValue;
    public final ListKeyframes alphaValue;
    public final PropertyValue startValue;
    public final PropertyValue interpolator;
    public final ListKeyframes xValue;
    public final ListKeyframes yValue;
    public final ListKeyframes zValue;

    /**
     * No argument is checked, so null tracks are stored exactly as given.
     */
    public AnimatableValueBuilder(AnimatableProperty composition, AnimatableValue animatableValue, PropertyValue startValue, ListKeyframes endValue, PropertyValue interpolator, ListKeyframes xValue, ListKeyframes yValue, ListKeyframes zValue, ListKeyframes alphaValue) {
        this.composition = composition;
        this.animatableValue = animatableValue;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xValue = xValue;
        this.yValue = yValue;
        this.zValue = zValue;
        this.alphaValue = alphaValue;
    }

    @Override
    public final Content createContent(AnimatedDrawable drawable, AnimationData data, Layer layer) {
        return null;
    }
}
