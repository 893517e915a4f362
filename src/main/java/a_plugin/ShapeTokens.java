/*
 * Exposes two compile-time float constants, 360 and 220. Java inlines such constants into the code
 * that reads them, so changing one requires recompiling its users.
 */
package a_plugin;

public abstract class ShapeTokens {
    public static final float CIRCLE_SIZE = 360.0f;
    public static final float SMALL_CIRCLE_SIZE = 220.0f;

    static {
        float f = SizeTokens.BASE;
        ShapeRole shapeRole = ShapeRole.CornerExtraLarge;
        ColorToken colorToken = ColorTokens.DEFAULT;
        ColorRole errorRole = ColorRole.Error;
    }
}
