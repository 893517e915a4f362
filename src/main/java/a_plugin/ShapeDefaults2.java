/*
 * Class-load constants that give a default shape of CornerShape.CornerFull and a default size of
 * 56.
 */
package a_plugin;

public abstract class ShapeDefaults2 {
   public static final CornerShape defaultShape;
   public static final float defaultSize;

   static {
      CornerShape idx = CornerShape.CornerFull;
      AlignmentValue alignment = AlignmentCompanion.DEFAULT;
      ColorRole containerColor = ColorRole.SurfaceContainerHigh;
      float baseSize = SizeTokens.defaultValue;
      // The size is set directly to 56, not taken from SizeTokens.defaultValue.
      defaultSize = (float)56;
      defaultShape = idx;
      ColorRole iconColor = ColorRole.OnSurfaceVariant;
      ColorRole textColor = ColorRole.OnSurface;
      TypographyRole textStyle = TypographyRole.BodyLarge;
   }
}
