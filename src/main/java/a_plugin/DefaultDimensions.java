/*
 * Copies BrushDefaults.DEFAULT_COLOR into a static field when the class is initialized.
 */
package a_plugin;

public abstract class DefaultDimensions {
   public static final long defaultColor;

   static {
      BrushDefaults.Companion.getClass();
      defaultColor = BrushDefaults.DEFAULT_COLOR;
   }
}
