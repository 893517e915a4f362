/*
 * Holds static design tokens: color roles paired with opacities, plus shapes and sizes. All of
 * them are set once in the static initializer, and many fields reuse a value assigned earlier
 * instead of naming a role again.
 */
package a_plugin;

public abstract class MaterialTokens {
    public static final ColorRole surfaceColor = ColorRole.Surface;
    public static final float surfaceOpacity;
    public static final ColorRole onSurfaceColor;
    public static final float onSurfaceOpacity;
    public static final ColorRole trackColor;
    public static final float trackOpacity;
    public static final ColorRole handleColor;
    public static final float handleOpacity;
    public static final ColorRole containerColor;
    public static final float containerOpacity;
    public static final ColorRole containerTrackColor;
    public static final ColorRole trackOutlineColor;
    public static final CornerShape handleShape;
    public static final float pressedHandleSize;
    public static final ColorRole onPrimaryColor;
    public static final float iconSize;
    public static final ColorRole onPrimaryContainerColor;
    public static final ColorRole primaryColor;
    public static final float stateLayerSize;
    public static final float trackHeight;
    public static final float outlineWidth;
    public static final CornerShape trackShape;
    public static final float trackWidth;
    public static final ColorRole outlineColor;
    public static final ColorRole unselectedOutlineColor;
    public static final float handleSize;
    public static final ColorRole unselectedTrackColor;
    public static final ColorRole unselectedIconColor;

    static {
        surfaceOpacity = 1.0F;
        onSurfaceColor = ColorRole.OnSurface;
        onSurfaceOpacity = 0.38F;
        // From here the aliases chain: trackColor, handleColor and trackOutlineColor all resolve
        // to OnSurface. Any assignment that reads an earlier field must stay below it, or it would
        // read null.
        trackColor = onSurfaceColor;
        trackOpacity = 0.12F;
        handleColor = trackColor;
        handleOpacity = 0.38F;
        containerColor = ColorRole.SurfaceContainerHighest;
        containerOpacity = 0.38F;
        // containerTrackColor, and through it unselectedTrackColor and unselectedIconColor, all
        // resolve to SurfaceContainerHighest.
        containerTrackColor = containerColor;
        trackOutlineColor = handleColor;
        handleShape = CornerShape.CornerFull;
        ColorTokensCompanion companion = ColorTokens.Companion;
        // Sizes are stored as plain floats with no unit attached. This pressed size of 28 is
        // larger than handleSize, which is 16 and set below.
        pressedHandleSize = (float) 28.0;
        ColorRole onPrimaryContainer = ColorRole.OnPrimaryContainer;
        ColorRole primary = ColorRole.Primary;
        onPrimaryColor = ColorRole.OnPrimary;
        iconSize = (float) 24.0;
        onPrimaryContainerColor = onPrimaryContainer;
        primaryColor = primary;
        stateLayerSize = (float) 40.0;
        trackHeight = (float) 32.0;
        outlineWidth = (float) 2.0;
        // trackShape shares handleShape, so both are CornerFull.
        trackShape = handleShape;
        trackWidth = (float) 52.0;
        outlineColor = ColorRole.Outline;
        unselectedOutlineColor = outlineColor;
        handleSize = (float) 16.0;
        unselectedTrackColor = containerTrackColor;
        unselectedIconColor = unselectedTrackColor;
    }
}
