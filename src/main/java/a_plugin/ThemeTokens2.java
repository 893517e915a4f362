/*
 * Exposes FULL_CIRCLE, a compile-time float constant of 360 that Java inlines into the code that
 * reads it.
 */
package a_plugin;

public abstract class ThemeTokens2 {
    public static final float FULL_CIRCLE = 360.0f;

    static {
        ColorRole errorRole = ColorRole.Error;
        ColorToken colorToken = ColorTokens.DEFAULT;
        ShapeRole shapeRole = ShapeRole.CornerExtraLarge;
        TypographyRole typographyRole = TypographyRole.BodyLarge;
        float size = SizeTokens.BASE;
        ColorRole surfaceRole = ColorRole.Surface;
        float size2 = SizeTokens.BASE;
    }
}
