/*
 * Defines NONE as zero and reads PlaceholderSpec.DEFAULT during class setup without keeping it.
 */
package a_plugin;

public abstract class Placeholders {
    public static final int NONE;

    static {
        NONE = 0;
        PlaceholderSpec spec = PlaceholderSpec.DEFAULT;
    }
}
