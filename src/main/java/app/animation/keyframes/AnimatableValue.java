/*
 * Contract for values that build a keyframe animation and report whether they are static.
 */
package app.animation.keyframes;

import animations.KeyframeAnimation;

import java.util.List;

public interface AnimatableValue {
    KeyframeAnimation getValue();

    List getKeyframes();

    boolean isStatic();
}
