/*
 * Builds the app's text styles. Each preset method calls createTextStyle with a font size and a
 * line height taken from ContextProvider.textSize, the caller's font and mask 8. As a result every
 * preset keeps the passed font family and sets the text decoration to NONE. createTextStyle then
 * assembles a TextStyle from the size, family, decoration and line height, plus a line-height
 * spec.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

public abstract class TypographyKt {
    public static final TextStyle buttonStyle(FontFamilyOption font, Composer composer) {
        // Button text is 18 on a 22 line height, 4 units of leading.
        return createTextStyle(ContextProvider.textSize(18), ContextProvider.textSize(22), font, null, composer, 8);
    }

    public static final TextStyle captionStyle(FontFamilyOption fontFamilyOption, Composer composer) {
        return createTextStyle(ContextProvider.textSize(14), ContextProvider.textSize(20), fontFamilyOption, null, composer, 8);
    }

    // Bits of defaultsMask select the defaults: 4 for the font family, 8 for the text decoration.
    public static final TextStyle createTextStyle(long fontSize, long lineHeight, FontFamily fontFamily, TextDecoration textDecoration, Composer composer, int defaultsMask) {
        // Bit 4 replaces the passed family with the medium-weight font looked up through the
        // composer. No preset sets this bit, so presets keep the caller's font.
        FontFamily fontForWeight = (defaultsMask & 4) != 0 ? MixedUtilityHelpers.getFontForWeight(FontWeight.MEDIUM, composer) : fontFamily;
        // Bit 8 overrides any passed decoration with NONE, which is why the presets pass null.
        if ((defaultsMask & 8) != 0) {
            TextDecoration.Companion.getClass();
            textDecoration = TextDecoration.NONE;
        }
        Object defaultSpec = LineHeightSpec.NONE;
        TextIndentDefaults.Companion.getClass();
        // The first-line value from TextIndentDefaults becomes the first argument of the
        // LineHeightSpec given to the style.
        float firstLine = TextIndentDefaults.FIRST_LINE;
        LineHeightDefaults.Companion.getClass();
        // The font size goes in the second argument, the decoration in the thirteenth and the line
        // height in the eighteenth; shifting these positions would silently swap properties.
        TextStyle style = new TextStyle(0L, fontSize, null, null, null, fontForWeight, null, 0L, null, null, null, 0L, textDecoration, null, null, 0, 0, lineHeight, null, null, new LineHeightSpec(firstLine, 0, null), 0, 0, null, 15593437, null);
        return style;
    }

    /**
     * Largest preset: 36 on 46, so the line height adds 10 units.
     */
    public static final TextStyle displayLargeStyle(FontFamilyOption font, Composer composer) {
        return createTextStyle(ContextProvider.textSize(36), ContextProvider.textSize(46), font, null, composer, 8);
    }

    public static final TextStyle displayMediumStyle(FontFamilyOption font, Composer composer) {
        return createTextStyle(ContextProvider.textSize(32), ContextProvider.textSize(40), font, null, composer, 8);
    }

    public static final TextStyle footnoteStyle(FontFamilyOption font, Composer composer) {
        // Smallest size of any preset, 8, on a 14 line height.
        return createTextStyle(ContextProvider.textSize(8), ContextProvider.textSize(14), font, null, composer, 8);
    }

    public static final TextStyle headlineStyle(FontFamilyOption font, Composer composer) {
        return createTextStyle(ContextProvider.textSize(24), ContextProvider.textSize(32), font, null, composer, 8);
    }

    public static final TextStyle labelSmallStyle(FontFamilyOption fontFamilyOption, Composer composer) {
        return createTextStyle(ContextProvider.textSize(14), ContextProvider.textSize(18), fontFamilyOption, null, composer, 8);
    }

    public static final TextStyle labelLargeStyle(FontFamilyOption font, Composer composer) {
        return createTextStyle(ContextProvider.textSize(10), ContextProvider.textSize(16), font, null, composer, 8);
    }

    public static final TextStyle labelMediumStyle(FontFamilyOption font, Composer composer) {
        // 10 on 12 is the tightest spacing of any preset, only 2 units of leading.
        return createTextStyle(ContextProvider.textSize(10), ContextProvider.textSize(12), font, null, composer, 8);
    }

    public static final TextStyle overlineStyle(FontFamilyOption fontFamilyOption, Composer composer) {
        return createTextStyle(ContextProvider.textSize(16), ContextProvider.textSize(26), fontFamilyOption, null, composer, 8);
    }

    public static final TextStyle bodyLargeStyle(FontFamilyOption fontFamilyOption, Composer composer) {
        return createTextStyle(ContextProvider.textSize(12), ContextProvider.textSize(20), fontFamilyOption, null, composer, 8);
    }

    public static final TextStyle bodyMediumStyle(FontFamilyOption font, Composer composer) {
        // 12 on 15, a 3-unit gap.
        return createTextStyle(ContextProvider.textSize(12), ContextProvider.textSize(15), font, null, composer, 8);
    }

    public static final TextStyle bodySmallStyle(FontFamilyOption font, Composer composer) {
        return createTextStyle(ContextProvider.textSize(14), ContextProvider.textSize(22), font, null, composer, 8);
    }

    public static final TextStyle subtitleStyle(FontFamilyOption font, Composer composer) {
        // Same 16 on 20 as titleSmallStyle, so both produce equal styles for the same font.
        return createTextStyle(ContextProvider.textSize(16), ContextProvider.textSize(20), font, null, composer, 8);
    }

    public static final TextStyle titleSmallStyle(FontFamilyOption fontFamilyOption, Composer composer) {
        return createTextStyle(ContextProvider.textSize(16), ContextProvider.textSize(20), fontFamilyOption, null, composer, 8);
    }

    public static final TextStyle titleLargeStyle(FontFamilyOption font, Composer composer) {
        return createTextStyle(ContextProvider.textSize(20), ContextProvider.textSize(26), font, null, composer, 8);
    }

    public static final TextStyle titleMediumStyle(FontFamilyOption font, Composer composer) {
        return createTextStyle(ContextProvider.textSize(18), ContextProvider.textSize(24), font, null, composer, 8);
    }

    public static final TextStyle tooltipStyle(FontFamilyOption font, Composer composer) {
        // 18 on 30 gives the widest gap of any preset, 12 units.
        return createTextStyle(ContextProvider.textSize(18), ContextProvider.textSize(30), font, null, composer, 8);
    }
}
