/*
 * Exposes three TypographyRole constants assigned at class load: LabelLarge as the label style,
 * TitleSmall as the title style and BodyMedium as the body style.
 */
package a_plugin;

public abstract class TypographyTokens {
    public static final TypographyRole labelStyle;
    public static final TypographyRole titleStyle;
    public static final TypographyRole bodyStyle;

    static {
        ColorRole colorRole = ColorRole.Error;
        labelStyle = TypographyRole.LabelLarge;
        float containerHeight = SizeTokens.containerHeight;
        CornerShape cornerShape = CornerShape.CornerExtraLarge;
        titleStyle = TypographyRole.TitleSmall;
        bodyStyle = TypographyRole.BodyMedium;
    }
}
