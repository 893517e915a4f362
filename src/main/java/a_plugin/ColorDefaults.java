/*
 * Exposes the default content and container color roles, OnSurface and Surface; the static block
 * only reads size, shape and typography defaults.
 */
package a_plugin;

public abstract class ColorDefaults {
   public static final ColorRole contentColor = ColorRole.OnSurface;
   public static final ColorRole containerColor = ColorRole.Surface;

   static {
      float size = SizeTokens.defaultSize;
      DefaultArgsStub defaults = AlignmentCompanion.defaultArgs;
      CornerShape shape = CornerShape.CornerExtraLarge;
      TypographyRole typography = TypographyRole.BodyLarge;
   }
}
