/*
 * Default font family whose string form is FontFamily.Default.
 */
package a_plugin;

public final class DefaultFontFamily extends TrueFlagBase {
   public DefaultFontFamily() {
      super(null);
   }

   @Override
   public final String toString() {
      return "FontFamily.Default";
   }
}
