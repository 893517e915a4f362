/*
 * Spacing constants copied from other token holders at class load: default padding and extra-large
 * spacing from DimensionTokens, small and medium from SpacingType.defaultType, and large from
 * LayoutDimensions.
 */
package a_plugin;

public abstract class SpacingTokens {
    public static final float defaultPadding;
    public static final float extraLargeSpacing;
    public static final float largeSpacing;
    public static final int mediumSpacing;
    public static final int smallSpacing;

    static {
        float f = DimensionTokens.defaultSize;
        defaultPadding = f;
        SpacingType.companion.getClass();
        int i = SpacingType.defaultType;
        smallSpacing = i;
        mediumSpacing = i;
        largeSpacing = LayoutDimensions.largeSize;
        extraLargeSpacing = DimensionTokens.largeSize;
        new SpringParameters(1.0f, 50.0f, Float.valueOf(0.001f));
    }
}
