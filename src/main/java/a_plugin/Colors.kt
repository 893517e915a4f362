/*
 * Keeps a theme's twelve BrushDefaults slots and its light flag each in a separate
 * ParcelableMutableState built by mutableStateParcelable. Each slot is exposed both as the state
 * object and as a typed read-only getter. The constructor arguments only seed those states. Every
 * getter reads the state's current value and casts it, so callers and toString see whatever the
 * state holds at read time.
 */
package a_plugin

public class Colors(
    primary: BrushDefaults,
    primaryVariant: BrushDefaults,
    secondary: BrushDefaults,
    secondaryVariant: BrushDefaults,
    background: BrushDefaults,
    surface: BrushDefaults,
    error: BrushDefaults,
    onPrimary: BrushDefaults,
    onSecondary: BrushDefaults,
    onBackground: BrushDefaults,
    onSurface: BrushDefaults,
    onError: BrushDefaults,
    isLight: Boolean
) {
    /**
     * The state holder itself is public; the getter below is only a cast view over its value and
     * does no caching.
     */
    public val primaryState: ParcelableMutableState = mutableStateParcelable(primary)
    /**
     * If primaryState ever holds a value that is not a BrushDefaults, this cast throws when the
     * value is read, not when it is written; the same holds for each slot below.
     */
    public val primary: BrushDefaults get() = primaryState.value as BrushDefaults

    public val primaryVariantState: ParcelableMutableState = mutableStateParcelable(primaryVariant)
    public val primaryVariant: BrushDefaults get() = primaryVariantState.value as BrushDefaults

    public val secondaryState: ParcelableMutableState = mutableStateParcelable(secondary)
    public val secondary: BrushDefaults get() = secondaryState.value as BrushDefaults

    public val secondaryVariantState: ParcelableMutableState = mutableStateParcelable(secondaryVariant)
    public val secondaryVariant: BrushDefaults get() = secondaryVariantState.value as BrushDefaults

    public val backgroundState: ParcelableMutableState = mutableStateParcelable(background)
    public val background: BrushDefaults get() = backgroundState.value as BrushDefaults

    public val surfaceState: ParcelableMutableState = mutableStateParcelable(surface)
    public val surface: BrushDefaults get() = surfaceState.value as BrushDefaults

    public val errorState: ParcelableMutableState = mutableStateParcelable(error)
    public val error: BrushDefaults get() = errorState.value as BrushDefaults

    public val onPrimaryState: ParcelableMutableState = mutableStateParcelable(onPrimary)
    public val onPrimary: BrushDefaults get() = onPrimaryState.value as BrushDefaults

    public val onSecondaryState: ParcelableMutableState = mutableStateParcelable(onSecondary)
    public val onSecondary: BrushDefaults get() = onSecondaryState.value as BrushDefaults

    public val onBackgroundState: ParcelableMutableState = mutableStateParcelable(onBackground)
    public val onBackground: BrushDefaults get() = onBackgroundState.value as BrushDefaults

    public val onSurfaceState: ParcelableMutableState = mutableStateParcelable(onSurface)
    public val onSurface: BrushDefaults get() = onSurfaceState.value as BrushDefaults

    public val onErrorState: ParcelableMutableState = mutableStateParcelable(onError)
    public val onError: BrushDefaults get() = onErrorState.value as BrushDefaults

    public val isLightState: ParcelableMutableState = mutableStateParcelable(isLight)
    /**
     * Cast to Boolean, so a null or non-Boolean value in isLightState throws here.
     */
    public val isLight: Boolean get() = isLightState.value as Boolean

    /**
     * Built from the getters, so it shows the current state values, not the constructor arguments.
     */
    override fun toString(): String {
        return "Colors(" +
            "primary=$primary, " +
            "primaryVariant=$primaryVariant, " +
            "secondary=$secondary, " +
            "secondaryVariant=$secondaryVariant, " +
            "background=$background, " +
            "surface=$surface, " +
            "error=$error, " +
            "onPrimary=$onPrimary, " +
            "onSecondary=$onSecondary, " +
            "onBackground=$onBackground, " +
            "onSurface=$onSurface, " +
            "onError=$onError, " +
            "isLight=$isLight" + ")"
    }

    // Each color is held in its own snapshot state with structural equality.
    private fun mutableStateParcelable(value: Any?): ParcelableMutableState {
        androidx.compose.runtime.a.o()
        // Called once per slot, thirteen times per Colors instance, and each call constructs a
        // new, independent holder.
        return ParcelableMutableState(value, EqualityPolicy.STRUCTURAL)
    }
}
