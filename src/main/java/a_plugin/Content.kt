/*
 * Holds a theme's full set of content colors, one ThemeColor per role, grouped into primary,
 * disabled, on-color, always, error, warning, status, accent and brand families.
 */
package a_plugin

/**
 * No field has a default, so all 36 colors must be passed. Being a data class, it compares by
 * value, and copy can replace single roles while keeping the others.
 */
data class Content(
    // Content Primary Colors
    val contentPrimary: ThemeColor,
    val contentSecondary: ThemeColor,
    val contentTertiary: ThemeColor,

    // Content Disabled Colors
    val contentDisabled: ThemeColor,
    val contentDisabledSubtle: ThemeColor,
    val contentDisabledSubtlest: ThemeColor,

    // Content On Colors
    val contentOnColorPrimary: ThemeColor,
    val contentOnColorSecondary: ThemeColor,
    val contentOnColorTertiary: ThemeColor,

    // Always Colors
    val contentAlwaysLight: ThemeColor,
    val contentAlwaysDark: ThemeColor,

    // Error Colors
    val contentError: ThemeColor,
    val contentErrorBold: ThemeColor,
    val contentErrorSubtle: ThemeColor,
    val contentErrorSubtler: ThemeColor,
    val contentErrorSubtlest: ThemeColor,

    // Warning Colors
    val contentWarning: ThemeColor,
    val contentWarningBolder: ThemeColor,
    val contentWarningBold: ThemeColor,
    val contentWarningSubtle: ThemeColor,

    // Status Colors
    val contentSuccess: ThemeColor,
    val contentInformation: ThemeColor,

    // Accent Colors
    val contentAccent: ThemeColor,
    val contentAccentBold: ThemeColor,
    val contentAccentBolder: ThemeColor,

    // Brand Colors
    val contentBrandYellow: ThemeColor,
    val contentBrandYellowLighter: ThemeColor,
    val contentBrandOrange: ThemeColor,
    val contentBrandOrangeBolder: ThemeColor,
    val contentBrandOrangeLighter: ThemeColor,
    val contentBrandRed: ThemeColor,
    val contentBrandRedLighter: ThemeColor,
    val contentBrandPurple: ThemeColor,
    val contentBrandPurpleLighter: ThemeColor,
    val contentBrandBlue: ThemeColor,
    val contentBrandBlueLighter: ThemeColor,
)
