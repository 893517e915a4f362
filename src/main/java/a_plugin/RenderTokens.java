/*
 * Holds shared rendering token constants and a singleton instance; SPACING_MEDIUM, SPACING_LARGE
 * and SPACING_XLARGE share the value 14 but use three different token types.
 */
package a_plugin;

public final class RenderTokens {
   public static final RenderTokens INSTANCE = new RenderTokens();
   public static final SpacingToken SPACING_SMALL = new SpacingToken(13);
   public static final PaddingToken SPACING_MEDIUM = new PaddingToken(14);
   public static final InsetToken SPACING_LARGE = new InsetToken(14);
   public static final SpacingToken SPACING_XLARGE = new SpacingToken(14);
   public static final ElevationToken ELEVATION_DEFAULT = new ElevationToken(1.0F);
   public static final ShapeToken SHAPE_DEFAULT = new ShapeToken(13);
}
