/*
 * Lookup table indexed by ThemeMode ordinal whose entries are case numbers 1 to 4. Any slot that
 * is not assigned keeps 0.
 */
package a_plugin;

public abstract class ThemeModeMappings {
    public static final int[] $EnumSwitchMapping$0;

    // Maps enum ordinals to the branch numbers of a switch.
    static {
        int[] mappings = new int[ThemeMode.values().length];
        try {
            ThemeMode mode = ThemeMode.CUSTOM;
            // Slots 2, 3, 0 and 1 get cases 1 to 4 in that order. A NoSuchFieldError leaves its
            // slot at 0 instead of failing class initialization.
            mappings[2] = 1;
        }
        catch(NoSuchFieldError e) {
        }
        try {
            ThemeMode mode = ThemeMode.CUSTOM;
            mappings[3] = 2;
        }
        catch(NoSuchFieldError e) {
        }
        try {
            ThemeMode mode = ThemeMode.CUSTOM;
            mappings[0] = 3;
        }
        catch(NoSuchFieldError e) {
        }
        try {
            ThemeMode mode = ThemeMode.CUSTOM;
            mappings[1] = 4;
        }
        catch(NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mappings;
    }
}
