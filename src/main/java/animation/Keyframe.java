/*
 * Holds one animated segment: a start and end value, the frame range it covers, and the
 * interpolators that shape the change between the two values. The progress getters turn the frame
 * range into fractions of the owning composition's frame span. Each is computed on first call and
 * cached in a field that starts at Float.MIN_VALUE, meaning "not yet computed". getEndProgress
 * builds on getStartProgress. Keyframes without a composition always report a 0 to 1 range, and
 * isStatic is true when all three interpolators are null.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import composition.Composition;
import values.LottieValue;

public class Keyframe {
   public final Composition composition;
   public final Object startValue;
   public Object endValue;
   public final Interpolator interpolator;
   public final Interpolator xInterpolator;
   public final Interpolator yInterpolator;
   public final float startFrame;
   public Float endFrame;
   /**
    * Float.MIN_VALUE marks these two fields as not computed; the getters overwrite them on first
    * use. A real result equal to Float.MIN_VALUE would be recomputed on every call.
    */
   public float startProgress = Float.MIN_VALUE;
   public float endProgress = Float.MIN_VALUE;
   public float startValueFloat = -3987645.8F;
   public float endValueFloat = -3987645.8F;
   public int startValueInt = 784923401;
   public int endValueInt = 784923401;
   public PointF startPoint = null;
   public PointF endPoint = null;

   /**
    * Builds a keyframe with no composition and no interpolators. The frame range runs from
    * Float.MIN_VALUE to Float.MAX_VALUE, so isStatic is true and the progress range is 0 to 1.
    */
   public Keyframe(LottieValue startValue, LottieValue endValue) {
      this.composition = null;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = null;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = 3.4028235E38F;
   }

   /**
    * Holds a constant: the same object serves as both start and end value.
    */
   public Keyframe(Object value) {
      this.composition = null;
      this.startValue = value;
      this.endValue = value;
      this.interpolator = null;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = 3.4028235E38F;
   }

   public Keyframe(Composition composition, PointF start, PointF end, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
      this.composition = composition;
      this.startValue = start;
      this.endValue = end;
      this.interpolator = interpolator;
      this.xInterpolator = xInterpolator;
      this.yInterpolator = yInterpolator;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * Leaves endFrame null, so with a composition getEndProgress returns 1.0 for this keyframe.
    */
   public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = null;
      this.xInterpolator = xInterpolator;
      this.yInterpolator = yInterpolator;
      this.startFrame = startFrame;
      this.endFrame = null;
   }

   /**
    * End progress is start progress plus the keyframe's frame length as a share of the
    * composition's length. Example: composition 0..100, keyframe 20..50 gives start 0.2, then 0.2
    * + 30/100 = 0.5.
    */
   public final float getEndProgress() {
      if (this.composition == null) {
         return 1.0F;
      } else {
         if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
               this.endProgress = 1.0F;
            } else {
               float startProgress = this.getStartProgress();
               // endFrame is unboxed here, which is safe only because the null case was handled
               // above. If the composition's start and end frames are equal, this float division
               // gives infinity or NaN rather than throwing.
               this.endProgress = (this.endFrame - this.startFrame) / (this.composition.endFrame - this.composition.startFrame) + startProgress;
            }
         }

         return this.endProgress;
      }
   }

   /**
    * Example: composition 10..110 with startFrame 35 gives (35 - 10) / (110 - 10) = 0.25.
    */
   public final float getStartProgress() {
      if (this.composition == null) {
         return 0.0F;
      } else {
         if (this.startProgress == Float.MIN_VALUE) {
            float compositionStart = this.composition.startFrame;
            this.startProgress = (this.startFrame - compositionStart) / (this.composition.endFrame - compositionStart);
         }

         return this.startProgress;
      }
   }

   public final boolean isStatic() {
      return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
   }

   @Override
   public final String toString() {
      return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
   }
}
