/*
 * Sets two size constants when the class loads, largeSize 56 and smallSize 12, as plain floats
 * with no unit conversion.
 */
package a_plugin;

public abstract class Dimens2 {
   public static final float largeSize;
   public static final float smallSize;

   static {
      new TweenSpec(300, 0, EasingCurve.DEFAULT, 2, null);
      ColorToken token = ColorTokens.primary;
      largeSize = 56;
      smallSize = 12;
      float zero = 0;
      new EdgeInsets(zero, zero, zero, zero, null);
   }
}
