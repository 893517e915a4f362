/*
 * Holds DEFAULT_VALUE as 0. Loading the class also touches StyleTokens and TypographyRole.
 */
package a_plugin;

public abstract class Constants {
    public static final int DEFAULT_VALUE = 0;

    static {
        StyleToken styleToken = StyleTokens.DEFAULT;
        TypographyRole typographyRole = TypographyRole.BodyLarge;
    }
}
