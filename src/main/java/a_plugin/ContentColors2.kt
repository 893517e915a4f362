package a_plugin

import androidx.compose.ui.graphics.Color

/**
 * @param contentPrimary color for primary content
 * @param contentSecondary color for secondary content
 * @param contentTertiary color for tertiary content
 * @param contentFourth color for quaternary content
 * @param contentDisabled color for disabled content
 * @param contentDisabledSubtle color for disabled subtle content
 * @param contentDisabledSubtlest color for disabled subtlest content
 * @param contentOnColorPrimary color for primary content on colored backgrounds
 * @param contentOnColorSecondary color for secondary content on colored backgrounds
 * @param contentOnColorTertiary color for tertiary content on colored backgrounds
 * @param contentAlwaysLight color for content that is always light
 * @param contentAlwaysDark color for content that is always dark
 * @param contentError color for error state content
 * @param contentErrorBold color for bold error state content
 * @param contentErrorSubtle color for subtle error content
 * @param contentErrorSubtler color for subtler error state content
 * @param contentErrorSubtlest color for subtlest error state content
 * @param contentWarning color for warning state content
 * @param contentWarningBolder color for bolder warning state content
 * @param contentWarningBold color for bold warning state content
 * @param contentWarningSubtle color for subtle warning content
 * @param contentSuccess color for success state content
 * @param contentInformation color for information state content
 * @param contentAccent color for accent content
 * @param contentAccentBold color for bold accent content
 * @param contentAccentBolder color for bolder accent content
 * @param contentBrandYellow color for brand yellow content
 * @param contentBrandYellowLighter color for lighter brand yellow content
 * @param contentBrandOrange color for brand orange content
 * @param contentBrandOrangeBolder color for bolder brand orange content
 * @param contentBrandOrangeLighter color for lighter brand orange content
 * @param contentBrandRed color for brand red content
 * @param contentBrandRedLighter color for lighter brand red content
 * @param contentBrandPurple color for brand purple content
 * @param contentBrandPurpleLighter color for lighter brand purple content
 * @param contentBrandBlue color for brand blue content
 * @param contentBrandBlueLighter color for lighter brand blue content
 */
class ContentColors2 internal constructor(
    val contentPrimary: Color,
    val contentSecondary: Color,
    val contentTertiary: Color,
    val contentFourth: Color,
    val contentDisabled: Color,
    val contentDisabledSubtle: Color,
    val contentDisabledSubtlest: Color,
    val contentOnColorPrimary: Color,
    val contentOnColorSecondary: Color,
    val contentOnColorTertiary: Color,
    val contentAlwaysLight: Color,
    val contentAlwaysDark: Color,
    val contentError: Color,
    val contentErrorBold: Color,
    val contentErrorSubtle: Color,
    val contentErrorSubtler: Color,
    val contentErrorSubtlest: Color,
    val contentWarning: Color,
    val contentWarningBolder: Color,
    val contentWarningBold: Color,
    val contentWarningSubtle: Color,
    val contentSuccess: Color,
    val contentInformation: Color,
    val contentAccent: Color,
    val contentAccentBold: Color,
    val contentAccentBolder: Color,
    val contentBrandYellow: Color,
    val contentBrandYellowLighter: Color,
    val contentBrandOrange: Color,
    val contentBrandOrangeBolder: Color,
    val contentBrandOrangeLighter: Color,
    val contentBrandRed: Color,
    val contentBrandRedLighter: Color,
    val contentBrandPurple: Color,
    val contentBrandPurpleLighter: Color,
    val contentBrandBlue: Color,
    val contentBrandBlueLighter: Color,
) {
    /**
     * Two instances are equal only when all 37 colors match, each compared with its own equals, so
     * distinct objects built from the same values are equal. A color added to the constructor but
     * not listed here is ignored, so instances differing only in it would compare equal. The
     * constructor is internal, so instances are created only inside this module.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference is equal without checking any field.
        if (this === other) return true
        // Only another ContentColors2 can be equal, and a null argument gives false because null
        // is not an instance of any class.
        if (other !is ContentColors2) return false

        // The checks stop at the first differing color. Their order affects only how soon that
        // happens, not the result.
        if (contentPrimary != other.contentPrimary) return false
        if (contentSecondary != other.contentSecondary) return false
        if (contentTertiary != other.contentTertiary) return false
        if (contentFourth != other.contentFourth) return false
        if (contentDisabled != other.contentDisabled) return false
        if (contentDisabledSubtle != other.contentDisabledSubtle) return false
        if (contentDisabledSubtlest != other.contentDisabledSubtlest) return false
        if (contentOnColorPrimary != other.contentOnColorPrimary) return false
        if (contentOnColorSecondary != other.contentOnColorSecondary) return false
        if (contentOnColorTertiary != other.contentOnColorTertiary) return false
        if (contentAlwaysLight != other.contentAlwaysLight) return false
        if (contentAlwaysDark != other.contentAlwaysDark) return false
        if (contentError != other.contentError) return false
        if (contentErrorBold != other.contentErrorBold) return false
        if (contentErrorSubtle != other.contentErrorSubtle) return false
        if (contentErrorSubtler != other.contentErrorSubtler) return false
        if (contentErrorSubtlest != other.contentErrorSubtlest) return false
        if (contentWarning != other.contentWarning) return false
        if (contentWarningBolder != other.contentWarningBolder) return false
        if (contentWarningBold != other.contentWarningBold) return false
        if (contentWarningSubtle != other.contentWarningSubtle) return false
        if (contentSuccess != other.contentSuccess) return false
        if (contentInformation != other.contentInformation) return false
        if (contentAccent != other.contentAccent) return false
        if (contentAccentBold != other.contentAccentBold) return false
        if (contentAccentBolder != other.contentAccentBolder) return false
        if (contentBrandYellow != other.contentBrandYellow) return false
        if (contentBrandYellowLighter != other.contentBrandYellowLighter) return false
        if (contentBrandOrange != other.contentBrandOrange) return false
        if (contentBrandOrangeBolder != other.contentBrandOrangeBolder) return false
        if (contentBrandOrangeLighter != other.contentBrandOrangeLighter) return false
        if (contentBrandRed != other.contentBrandRed) return false
        if (contentBrandRedLighter != other.contentBrandRedLighter) return false
        if (contentBrandPurple != other.contentBrandPurple) return false
        if (contentBrandPurpleLighter != other.contentBrandPurpleLighter) return false
        if (contentBrandBlue != other.contentBrandBlue) return false
        if (contentBrandBlueLighter != other.contentBrandBlueLighter) return false

        // Reached only when every one of the 37 colors matched.
        return true
    }

    /**
     * Combines the 37 color hashes in the same order as equals, so equal instances always give
     * equal hashes. Each step multiplies the running value by 31 and adds the next hash, and Int
     * arithmetic wraps on overflow without failing. With only two fields whose hashes are 1 and 2,
     * the result would be 31 * 1 + 2 = 33. Swapping them gives 31 * 2 + 1 = 63, so the field order
     * changes the hash.
     */
    override fun hashCode(): Int {
        // The first color's hash is the starting value rather than a fixed seed. A field added to
        // equals must also be added here, or equal instances could still hash alike while unequal
        // ones collide more often.
        var result = contentPrimary.hashCode()
        result = 31 * result + contentSecondary.hashCode()
        result = 31 * result + contentTertiary.hashCode()
        result = 31 * result + contentFourth.hashCode()
        result = 31 * result + contentDisabled.hashCode()
        result = 31 * result + contentDisabledSubtle.hashCode()
        result = 31 * result + contentDisabledSubtlest.hashCode()
        result = 31 * result + contentOnColorPrimary.hashCode()
        result = 31 * result + contentOnColorSecondary.hashCode()
        result = 31 * result + contentOnColorTertiary.hashCode()
        result = 31 * result + contentAlwaysLight.hashCode()
        result = 31 * result + contentAlwaysDark.hashCode()
        result = 31 * result + contentError.hashCode()
        result = 31 * result + contentErrorBold.hashCode()
        result = 31 * result + contentErrorSubtle.hashCode()
        result = 31 * result + contentErrorSubtler.hashCode()
        result = 31 * result + contentErrorSubtlest.hashCode()
        result = 31 * result + contentWarning.hashCode()
        result = 31 * result + contentWarningBolder.hashCode()
        result = 31 * result + contentWarningBold.hashCode()
        result = 31 * result + contentWarningSubtle.hashCode()
        result = 31 * result + contentSuccess.hashCode()
        result = 31 * result + contentInformation.hashCode()
        result = 31 * result + contentAccent.hashCode()
        result = 31 * result + contentAccentBold.hashCode()
        result = 31 * result + contentAccentBolder.hashCode()
        result = 31 * result + contentBrandYellow.hashCode()
        result = 31 * result + contentBrandYellowLighter.hashCode()
        result = 31 * result + contentBrandOrange.hashCode()
        result = 31 * result + contentBrandOrangeBolder.hashCode()
        result = 31 * result + contentBrandOrangeLighter.hashCode()
        result = 31 * result + contentBrandRed.hashCode()
        result = 31 * result + contentBrandRedLighter.hashCode()
        result = 31 * result + contentBrandPurple.hashCode()
        result = 31 * result + contentBrandPurpleLighter.hashCode()
        result = 31 * result + contentBrandBlue.hashCode()
        result = 31 * result + contentBrandBlueLighter.hashCode()
        return result
    }

    /**
     * Prints every color as name=value in declaration order. The prefix is "Content(" rather than
     * the class name, so output for this type carries that label.
     */
    override fun toString(): String {
        // Each template calls the color's own toString, so how each entry looks depends on Color.
        return "Content(" +
            "contentPrimary=${contentPrimary}, " +
            "contentSecondary=${contentSecondary}, " +
            "contentTertiary=${contentTertiary}, " +
            "contentFourth=${contentFourth}, " +
            "contentDisabled=${contentDisabled}, " +
            "contentDisabledSubtle=${contentDisabledSubtle}, " +
            "contentDisabledSubtlest=${contentDisabledSubtlest}, " +
            "contentOnColorPrimary=${contentOnColorPrimary}, " +
            "contentOnColorSecondary=${contentOnColorSecondary}, " +
            "contentOnColorTertiary=${contentOnColorTertiary}, " +
            "contentAlwaysLight=${contentAlwaysLight}, " +
            "contentAlwaysDark=${contentAlwaysDark}, " +
            "contentError=${contentError}, " +
            "contentErrorBold=${contentErrorBold}, " +
            "contentErrorSubtle=${contentErrorSubtle}, " +
            "contentErrorSubtler=${contentErrorSubtler}, " +
            "contentErrorSubtlest=${contentErrorSubtlest}, " +
            "contentWarning=${contentWarning}, " +
            "contentWarningBolder=${contentWarningBolder}, " +
            "contentWarningBold=${contentWarningBold}, " +
            "contentWarningSubtle=${contentWarningSubtle}, " +
            "contentSuccess=${contentSuccess}, " +
            "contentInformation=${contentInformation}, " +
            "contentAccent=${contentAccent}, " +
            "contentAccentBold=${contentAccentBold}, " +
            "contentAccentBolder=${contentAccentBolder}, " +
            "contentBrandYellow=${contentBrandYellow}, " +
            "contentBrandYellowLighter=${contentBrandYellowLighter}, " +
            "contentBrandOrange=${contentBrandOrange}, " +
            "contentBrandOrangeBolder=${contentBrandOrangeBolder}, " +
            "contentBrandOrangeLighter=${contentBrandOrangeLighter}, " +
            "contentBrandRed=${contentBrandRed}, " +
            "contentBrandRedLighter=${contentBrandRedLighter}, " +
            "contentBrandPurple=${contentBrandPurple}, " +
            "contentBrandPurpleLighter=${contentBrandPurpleLighter}, " +
            "contentBrandBlue=${contentBrandBlue}, " +
            "contentBrandBlueLighter=${contentBrandBlueLighter}" +
            ")"
    }
}
