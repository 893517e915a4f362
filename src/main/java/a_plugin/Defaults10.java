package a_plugin;

public abstract class Defaults10 {
    /**
     * Always zero; nothing in this class assigns another value.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Reads these values only so that their classes get initialized together with this one.
        TypographyStyle style = TypographyStyles.DEFAULT;
        TypographyRole role = TypographyRole.BodyLarge;
    }
}
