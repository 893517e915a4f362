/*
 * Holds a default ARGB color and default padding values, both computed once at class load.
 */
package a_plugin;

public abstract class DefaultTokens {
    public static final long defaultColor;
    public static final PaddingValues defaultPadding;

    static {
        defaultColor = ColorUtils.fromArgb(4284900966L);

        defaultPadding = PaddingModifiers.paddingValues(0.0F, 0.0F, 3);
    }
}
