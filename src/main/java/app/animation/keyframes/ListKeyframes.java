/*
 * Keyframe track whose getValue wraps the inherited keyframes field in a new
 * ValueKeyframeAnimation each time it is called.
 */
package app.animation.keyframes;

import animations.KeyframeAnimation;
import animations.ValueKeyframeAnimation;

import java.util.List;

import model.KeyframesValue;

public final class ListKeyframes extends KeyframesValue {
    public ListKeyframes(Object obj, int i) {
        super(obj, i);
    }

    @Override
    public final KeyframeAnimation getValue() {
        return new ValueKeyframeAnimation((List) keyframes);
    }
}
