/*
 * Yields a keyframe's Vector2Value for a given progress, taken either from a value callback or
 * from the keyframe's start and end values.
 */
package a_plugin;

import java.util.List;

public class KeyframeValueAnimation extends BaseKeyframeAnimation {
   public KeyframeValueAnimation(List<Keyframe> keyframes) {
      super(keyframes);
   }

   @Override
   public final Object getValue(Keyframe keyframe, float keyframeProgress) {
      Object startValue = keyframe.startValue;
      if (this.valueCallback != null) {
         Vector2Value start = (Vector2Value) startValue;
         // Before the callback is called, a missing end value falls back to the start value and a
         // missing end frame to Float.MAX_VALUE.
         Vector2Value endValue = keyframe.endValue == null ? start : (Vector2Value) keyframe.endValue;
         return (Vector2Value) this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame == null ? Float.MAX_VALUE : keyframe.endFrame, start, endValue, keyframeProgress, this.getCurrentProgress(), this.progress);
      }
      // There is no interpolation here. A progress of 0.99 still returns the start value, and only
      // exactly 1 switches to the end value, when one exists.
      return keyframeProgress == 1f && keyframe.endValue != null ? (Vector2Value) keyframe.endValue : (Vector2Value) startValue;
   }
}
