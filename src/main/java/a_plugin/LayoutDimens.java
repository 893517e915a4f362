/*
 * Holds three spacing constants that the static initializer assigns once, when the class first
 * loads.
 */
package a_plugin;

public abstract class LayoutDimens {
    public static final float LargeSpacing;
    public static final float MediumSpacing;
    public static final float SmallSpacing;

    static {
        ColorTokens colorTokens = ColorTokenValues.DEFAULT;
        SmallSpacing = 16;
        MediumSpacing = 56;
        LargeSpacing = 125;
    }
}
